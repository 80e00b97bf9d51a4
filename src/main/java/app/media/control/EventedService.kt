/*
 * Wraps one Cling service together with the control point that runs its actions and GENA
 * subscriptions. Subclasses send actions through execute and report them with done. addListener
 * subscribes to the service, parses each LastChange event with the given parser and passes every
 * value to one listener. AVTransport play-state changes also reach that listener as start, stop or
 * pause.
 */
package app.media.control

import callback.ActionCallback
import org.fourthline.cling.controlpoint.ActionCallback as UpnpActionCallback
import org.fourthline.cling.controlpoint.ControlPoint
import org.fourthline.cling.controlpoint.SubscriptionCallback
import org.fourthline.cling.model.gena.CancelReason
import org.fourthline.cling.model.gena.GENASubscription
import org.fourthline.cling.model.message.UpnpResponse
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.support.avtransport.lastchange.AVTransportVariable
import org.fourthline.cling.support.lastchange.LastChangeParser
import org.fourthline.cling.support.model.TransportState

/** One service of a device: its events reach the listeners added; actions run on the control point. */
abstract class EventedService(protected val controlPoint: ControlPoint, protected val service: Service<*, *>?) {

    /**
     * Each call opens its own subscription, so calling twice delivers every event twice. Failure,
     * establishment and end are ignored, so a lost subscription is never reported to the listener.
     */
    fun addListener(listener: ServiceListener, parser: LastChangeParser) {
        controlPoint.execute(object : SubscriptionCallback(service) {
            override fun failed(subscription: GENASubscription?, responseStatus: UpnpResponse?, exception: Exception?, defaultMsg: String?) {}

            override fun established(subscription: GENASubscription) {}

            override fun ended(subscription: GENASubscription, reason: CancelReason?, responseStatus: UpnpResponse?) {}

            override fun eventReceived(subscription: GENASubscription) {
                // Events that carry no LastChange variable are skipped.
                val lastChange = subscription.currentValues["LastChange"]?.toString() ?: return
                for (instance in parser.parse(lastChange).instanceIDs) {
                    for (value in instance.values) {
                        listener.onEvented(instance.id.toString(), value)
                        // onEvented always comes first; a TransportState value then also gets its
                        // shortcut, and states such as TRANSITIONING get only onEvented.
                        if (value is AVTransportVariable.TransportState) when (value.value) {
                            TransportState.PLAYING -> listener.onStarted(instance.id.toString())
                            TransportState.STOPPED -> listener.onStopped(instance.id.toString())
                            TransportState.PAUSED_PLAYBACK -> listener.onPaused(instance.id.toString())
                            else -> {}
                        }
                    }
                }
            }
        })
    }

    /** Hands an action's answer to the app's callback (no result). */
    protected fun done(callback: ActionCallback<Unit>?, failed: String?) {
        if (failed == null) callback?.onSuccess(Unit) else callback?.onFailure(failed)
    }

    protected fun execute(action: UpnpActionCallback) = controlPoint.execute(action)
}
