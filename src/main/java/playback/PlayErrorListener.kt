package playback

/**
 * Told when a track cannot be played; every member has a default, so an empty object listens to nothing.
 */
interface PlayErrorListener {
    fun onPlayError(message: String?) {}
}
