package event

/**
 * Posted when the user's profile is loaded: whether followed creators have new works.
 */
class NewWorksEvent(val hasNewWorks: Boolean)
