// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device<Device.Identity, RemoteDevice, Service> {
    public RemoteDevice(Device.Identity identity, String friendlyName, Service[] services) {
        super(identity, friendlyName, services);
    }
}
