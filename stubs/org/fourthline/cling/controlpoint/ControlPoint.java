// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
// Searching finds the renderers on the stand-in network (standin.StandInTv); actions and
// subscriptions go to the device's service, answered at once on the calling thread.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.message.header.STAllHeader;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;

public class ControlPoint {
    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }

    public void search(STAllHeader header) {
        for (RemoteDevice device : standin.StandInTv.network()) registry.addDevice(device);
    }

    public void execute(ActionCallback callback) {
        callback.run();
    }

    public void execute(SubscriptionCallback callback) {
        callback.run();
    }
}
