/*
 * Each command answers asynchronously through an ActionCallback that may be null; seek takes whole
 * seconds from the start.
 */
package app.media.control

import callback.ActionCallback
import org.fourthline.cling.support.model.PositionInfo

/** Plays media on one cast device. Positions are in seconds. */
interface DeviceController {
    fun setAvTransportUri(uri: String, title: String, callback: ActionCallback<Unit>?)

    fun play(speed: String, callback: ActionCallback<Unit>?)

    fun pause(callback: ActionCallback<Unit>?)

    fun stop(callback: ActionCallback<Unit>?)

    fun seek(position: Long, callback: ActionCallback<Unit>?)

    /**
     * Unlike the other commands, this one answers with a PositionInfo rather than Unit.
     */
    fun getPositionInfo(callback: ActionCallback<PositionInfo>?)
}
