/*
 * Wraps a UPnP media renderer device found through Cling. The constructor looks up the device's
 * AVTransport, RenderingControl and ContentDirectory services, wraps each in a service object and
 * registers a listener with a LastChange parser on each. Only AVTransport events reach the
 * supplied ConnectCallback, and only while ignoreEvents is false. Each DeviceController playback
 * method hands its arguments and callback straight to the AVTransport wrapper.
 */
package app.media.control

import org.fourthline.cling.controlpoint.ControlPoint
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.types.ServiceType
import org.fourthline.cling.model.types.UDAServiceType
import org.fourthline.cling.support.avtransport.lastchange.AVTransportLastChangeParser
import org.fourthline.cling.support.lastchange.EventedValue
import org.fourthline.cling.support.model.PositionInfo
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser

class MediaRendererController(
    controlPoint: ControlPoint,
    device: Device<*, *, *>,
    private val listener: ConnectCallback
) : DeviceController {

    private val avTransportService: AvTransportService
    private val renderingControlService: RenderingControlService
    private val contentDirectoryService: ContentDirectoryService

    /**
     * These types must stay declared above the init block, because Kotlin runs property
     * initializers and init blocks in source order and the block reads them.
     */
    private val avTransportType: ServiceType = UDAServiceType("AVTransport")
    private val renderingControlType: ServiceType = UDAServiceType("RenderingControl")
    private val contentDirectoryType: ServiceType = UDAServiceType("ContentDirectory")

    /**
     * Each callback reads this flag at the moment it fires, so changing it affects the next event
     * without registering the listener again.
     */
    var ignoreEvents = false // When set, AVTransport events are not forwarded to the listener

    init {
        avTransportService = AvTransportService(controlPoint, device.findService(avTransportType))
        // onStarted and onStopped both report the device through onDeviceConnected, while onPaused
        // reports it through onDeviceDisconnected.
        avTransportService.addListener(object : ServiceListener {
            override fun onEvented(instanceId: String, event: EventedValue) {
                if (!ignoreEvents)
                    listener.onEventReceived(event)
            }

            override fun onStarted(instanceId: String) {
                if (!ignoreEvents)
                    listener.onDeviceConnected(device)
            }
            override fun onStopped(instanceId: String) {
                if (!ignoreEvents)
                    listener.onDeviceConnected(device)
            }
            override fun onPaused(instanceId: String) {
                if (!ignoreEvents)
                    listener.onDeviceDisconnected(device)
            }
        }, AVTransportLastChangeParser())
        renderingControlService = RenderingControlService(controlPoint, device.findService(renderingControlType))
        // RenderingControl events go to a listener with no overrides, so none of them reach the
        // ConnectCallback.
        renderingControlService.addListener(RenderingControlEvents(), RenderingControlLastChangeParser())
        contentDirectoryService = ContentDirectoryService(controlPoint, device.findService(contentDirectoryType))
        // The ContentDirectory service is given the AVTransport LastChange parser and a listener
        // with no overrides, so its events never reach the ConnectCallback.
        contentDirectoryService.addListener(AvTransportEvents(), AVTransportLastChangeParser())
    }

    // Relies on the listener's default (no-op) implementations
    class AvTransportEvents : ServiceListener

    // Relies on the listener's default (no-op) implementations
    class RenderingControlEvents : ServiceListener

    override fun stop(callback: ActionCallback?) {
        avTransportService.stop(callback)
    }

    override fun setAvTransportUri(uri: String, title: String, callback: ActionCallback?) {
        avTransportService.setAvTransportUri(uri, title, callback)
    }

    override fun play(speed: String, callback: ActionCallback?) {
        avTransportService.play(speed, callback)
    }

    /**
     * The expression body returns whatever the wrapper's seek returns, while the other delegates
     * have block bodies.
     */
    override fun seek(position: Long, callback: ActionCallback?) = avTransportService.seek(position, callback)

    override fun pause(callback: ActionCallback?) {
        avTransportService.pause(callback)
    }

    /**
     * The caller's typed callback, or null, is passed to the AVTransport wrapper unchanged.
     */
    override fun getPositionInfo(callback: callback.ActionCallback<PositionInfo>?) = avTransportService.getPositionInfo(callback)
}
