/*
 * Sends UPnP AVTransport actions to one renderer through the Cling control point and turns each
 * answer into the app's ActionCallback. Five of the action methods build a Cling action for the
 * service, run it with execute and route success to done(callback, null) and failure to
 * done(callback, message), so a null callback just drops the answer. getPositionInfo instead
 * passes the received PositionInfo or the failure message straight to its callback.
 * setAvTransportUri sends the URI together with DIDL-Lite metadata that labels it a video item,
 * and events come from the EventedService base.
 */
package app.media.control

import callback.ActionCallback
import org.fourthline.cling.controlpoint.ControlPoint
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.message.UpnpResponse
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo
import org.fourthline.cling.support.avtransport.callback.Pause
import org.fourthline.cling.support.avtransport.callback.Play
import org.fourthline.cling.support.avtransport.callback.Seek
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI
import org.fourthline.cling.support.avtransport.callback.Stop
import org.fourthline.cling.support.model.PositionInfo

/** A device's AVTransport: what it plays, play, pause, stop, seek and the play position. */
class AvTransportService(controlPoint: ControlPoint, service: Service<*, *>?) : EventedService(controlPoint, service) {

    /**
     * The renderer gets both the URI and the metadata built from it, with the title carried as
     * dc:title.
     */
    fun setAvTransportUri(uri: String, title: String, callback: ActionCallback<Unit>?) {
        execute(object : SetAVTransportURI(service, uri, metadata(uri, title)) {
            override fun success(invocation: ActionInvocation) = done(callback, null)
            override fun failure(invocation: ActionInvocation, operation: UpnpResponse?, defaultMsg: String) = done(callback, defaultMsg)
        })
    }

    /**
     * speed goes to the renderer unchanged, as a string such as "1" for normal speed.
     */
    fun play(speed: String, callback: ActionCallback<Unit>?) {
        execute(object : Play(service, speed) {
            override fun success(invocation: ActionInvocation) = done(callback, null)
            override fun failure(invocation: ActionInvocation, operation: UpnpResponse?, defaultMsg: String) = done(callback, defaultMsg)
        })
    }

    fun pause(callback: ActionCallback<Unit>?) {
        execute(object : Pause(service) {
            override fun success(invocation: ActionInvocation) = done(callback, null)
            override fun failure(invocation: ActionInvocation, operation: UpnpResponse?, defaultMsg: String) = done(callback, defaultMsg)
        })
    }

    fun stop(callback: ActionCallback<Unit>?) {
        execute(object : Stop(service) {
            override fun success(invocation: ActionInvocation) = done(callback, null)
            override fun failure(invocation: ActionInvocation, operation: UpnpResponse?, defaultMsg: String) = done(callback, defaultMsg)
        })
    }

    /** Seeks to position seconds from the start. */
    fun seek(position: Long, callback: ActionCallback<Unit>?) {
        // Seconds become H:MM:SS, e.g. 3725 gives 3725/3600 = 1, 3725/60%60 = 2, 3725%60 = 5, so
        // "01:02:05"; hours do not wrap, so 360000 gives "100:00:00".
        val target = String.format("%02d:%02d:%02d", position / 3600, position / 60 % 60, position % 60)
        execute(object : Seek(service, target) {
            override fun success(invocation: ActionInvocation) = done(callback, null)
            override fun failure(invocation: ActionInvocation, operation: UpnpResponse?, defaultMsg: String) = done(callback, defaultMsg)
        })
    }

    fun getPositionInfo(callback: ActionCallback<PositionInfo>?) {
        execute(object : GetPositionInfo(service) {
            // Only this action hands back a result; a null callback silently drops it, and a
            // failure passes Cling's default message.
            override fun received(invocation: ActionInvocation, positionInfo: PositionInfo) {
                callback?.onSuccess(positionInfo)
            }
            override fun failure(invocation: ActionInvocation, operation: UpnpResponse?, defaultMsg: String) {
                callback?.onFailure(defaultMsg)
            }
        })
    }

    /** The DIDL-Lite item describing a video by its title. */
    private fun metadata(uri: String, title: String): String =
        "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
            "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\" restricted=\"1\">" +
            "<dc:title>${escapeXml(title)}</dc:title><upnp:class>object.item.videoItem</upnp:class>" +
            "<res protocolInfo=\"http-get:*:video/*:*\">${escapeXml(uri)}</res></item></DIDL-Lite>"

    /**
     * & is replaced first so the ampersands of the entities added after it are not escaped a
     * second time, e.g. "a<b" becomes "a&lt;b", not "a&amp;lt;b".
     */
    private fun escapeXml(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;")
}
