/*
 * A singleton DeviceController whose every method ignores its arguments and returns at once, so
 * supplied callbacks are never invoked and no action reaches any device.
 */
package app.media.control

object NoOpPlaybackControl : DeviceController {
    override fun stop(callback: ActionCallback?) {}

    override fun setAvTransportUri(uri: String, title: String, callback: ActionCallback?) {

    }

    override fun play(speed: String, callback: ActionCallback?) {}

    override fun seek(position: Long, callback: ActionCallback?) {}

    override fun pause(callback: ActionCallback?) {
    }

    override fun getPositionInfo(callback: callback.ActionCallback<org.fourthline.cling.support.model.PositionInfo>?) {}
}
