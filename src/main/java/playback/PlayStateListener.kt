package playback

/**
 * Told when playback starts or stops, so the player service can be started or stopped with it.
 */
interface PlayStateListener {
    fun onStateChange(playing: Boolean)
}
