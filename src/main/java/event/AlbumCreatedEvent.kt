package event

/**
 * Posted when the user created a new album.
 */
class AlbumCreatedEvent
