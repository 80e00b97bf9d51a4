package event

/**
 * Posted when the user's profile is loaded: the number of unread messages.
 */
class MessageCountEvent(val count: Int)
