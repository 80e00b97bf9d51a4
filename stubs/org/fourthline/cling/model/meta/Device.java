// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDN;

public abstract class Device<DI extends Device.Identity, D extends Device, S extends Service> {
    private final DI identity;
    private final String friendlyName;
    private final S[] services;

    protected Device(DI identity, String friendlyName, S[] services) {
        this.identity = identity;
        this.friendlyName = friendlyName;
        this.services = services;
        for (S s : services) s.setDevice(this);
    }

    public DI getIdentity() {
        return identity;
    }

    /**
     * Returns only the friendly name, where Cling builds this from the manufacturer and model
     * details.
     */
    public String getDisplayString() {
        return friendlyName;
    }

    public S findService(ServiceType type) {
        for (S s : services) if (s.getServiceType().equals(type)) return s;
        return null;
    }

    /** Cling's DeviceIdentity. */
    public static class Identity {
        private final UDN udn;

        public Identity(UDN udn) {
            this.udn = udn;
        }

        public UDN getUdn() {
            return udn;
        }
    }
}
