package app.media.control

import org.fourthline.cling.controlpoint.ControlPoint
import org.fourthline.cling.model.meta.Service

/** A device's ContentDirectory: the app only hears its events. */
class ContentDirectoryService(controlPoint: ControlPoint, service: Service<*, *>?) : EventedService(controlPoint, service)
