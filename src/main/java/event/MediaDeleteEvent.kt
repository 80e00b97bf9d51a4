package event

/**
 * Posted when pictures were deleted from one of the user's albums.
 */
class MediaDeleteEvent
