package app.media.control

import org.fourthline.cling.support.lastchange.EventedValue

/** Hears one service's events: each evented value, and the play state's start, stop and pause. */
interface ServiceListener {
    fun onEvented(instanceId: String, event: EventedValue) {}

    fun onStarted(instanceId: String) {}

    fun onStopped(instanceId: String) {}

    fun onPaused(instanceId: String) {}
}
