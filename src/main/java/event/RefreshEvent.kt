package event

/**
 * Posted when a user's posts or albums changed on the server: the lists showing them reload.
 */
class RefreshEvent
