// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.gena.CancelReason;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public abstract class SubscriptionCallback implements Runnable {
    protected final Service service;
    private GENASubscription subscription;
    private Service.Listener listener;

    protected SubscriptionCallback(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    /**
     * Subscribes directly on the calling thread, where Cling sends a GENA SUBSCRIBE request.
     */
    public synchronized void run() {
        if (service == null) {
            failed(null, null, null, "No service");
            return;
        }
        subscription = new GENASubscription(service);
        established(subscription);
        listener = xml -> {
            // Stores the raw XML string, where Cling keeps a StateVariableValue here.
            subscription.getCurrentValues().put("LastChange", xml);
            eventReceived(subscription);
        };
        service.getImplementation().subscribe(service.getServiceType(), listener);
    }

    public synchronized void end() {
        if (subscription == null) return;
        service.getImplementation().unsubscribe(listener);
        ended(subscription, null, null);
        subscription = null;
    }

    protected abstract void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg);

    protected abstract void established(GENASubscription subscription);

    protected abstract void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus);

    protected abstract void eventReceived(GENASubscription subscription);
}
