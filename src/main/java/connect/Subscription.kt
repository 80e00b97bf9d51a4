package connect

/** Hears the play state and time of the device being cast to. */
interface Subscription {
    fun onPlay()

    fun onPause()

    fun onStop()

    fun onTimeSpan(timeSpan: String)
}
