package event

/**
 * Posted when pictures moved from one of the user's albums to another.
 */
class AlbumChangedEvent
