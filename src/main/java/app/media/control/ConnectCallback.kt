/*
 * Lets a listener override only the cast events it wants, since every method has an empty or
 * forwarding default. onEventReceived sorts a LastChange value by its Cling class into one typed
 * call, and onDeviceConnected and onDeviceDisconnected forward to onConnected and onDisconnected.
 */
package app.media.control

import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable
import org.fourthline.cling.support.lastchange.EventedValue
import org.fourthline.cling.support.model.TransportState
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlVariable

/**
 * Hears a cast device: its connection, and each evented value sorted by kind (play state, track
 * length, volume, mute, anything else).
 */
interface ConnectCallback {
    fun onConnected(device: Device<*, *, *>) {}

    fun onDisconnected(device: Device<*, *, *>) {}

    fun onTransportStateChanged(state: TransportState) {}

    fun onTimeSpanChanged(timeSpan: String) {}

    fun onLevelChanged(level: Int) {}

    fun onFlagChanged(state: Boolean) {}

    fun onEventedValue(state: EventedValue) {}

    fun onDeviceConnected(device: Device<*, *, *>) = onConnected(device)

    fun onDeviceDisconnected(device: Device<*, *, *>) = onDisconnected(device)

    fun onEventReceived(event: EventedValue) {
        // The casts rely on Cling's value types: TransportState holds a TransportState and
        // CurrentTrackDuration a String. Any other variable, including other AVTransport ones,
        // falls to onEventedValue.
        when (event) {
            is AVTransportVariable.TransportState -> onTransportStateChanged(event.value as TransportState)
            is AVTransportVariable.CurrentTrackDuration -> onTimeSpanChanged(event.value as String)
            is RenderingControlVariable.Volume -> onLevelChanged(event.value.volume)
            is RenderingControlVariable.Mute -> onFlagChanged(event.value.mute)
            else -> onEventedValue(event)
        }
    }
}
