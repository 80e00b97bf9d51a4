package app.media.control

import org.fourthline.cling.controlpoint.ControlPoint
import org.fourthline.cling.model.meta.Service

/** A device's RenderingControl (volume, mute): the app only hears its events. */
class RenderingControlService(controlPoint: ControlPoint, service: Service<*, *>?) : EventedService(controlPoint, service)
