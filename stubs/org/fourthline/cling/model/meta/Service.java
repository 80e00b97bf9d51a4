// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
// A service of a device; the stand-in device answers its actions and subscriptions.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

import java.util.Map;

public class Service<D extends Device, S extends Service> {
    /** What answers this service's actions and events: the device itself (here, standin.StandInTv). */
    public interface Implementation {
        Map<String, Object> invoke(ServiceType type, String action, Map<String, Object> input) throws Exception;

        /** The current LastChange document of this service, given to each subscriber. */
        void subscribe(ServiceType type, Listener listener);

        void unsubscribe(Listener listener);
    }

    public interface Listener {
        void lastChange(String xml);
    }

    private final ServiceType serviceType;
    private final Implementation implementation;
    private Device device;

    public Service(ServiceType serviceType, Implementation implementation) {
        this.serviceType = serviceType;
        this.implementation = implementation;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public D getDevice() {
        return (D) device;
    }

    void setDevice(Device device) {
        this.device = device;
    }

    public Implementation getImplementation() {
        return implementation;
    }
}
