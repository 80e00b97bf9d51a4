// Stand-in for Cling (UPnP, org.fourthline.cling 2.1.2, not served): only the members the app calls.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.UDN;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Registry {
    private final List<RegistryListener> listeners = new ArrayList<>();
    private final List<RemoteDevice> devices = new ArrayList<>();

    public synchronized void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    /**
     * Ignores rootOnly, where Cling also searches embedded devices when it is false.
     */
    public synchronized Device getDevice(UDN udn, boolean rootOnly) {
        for (RemoteDevice d : devices) if (d.getIdentity().getUdn().equals(udn)) return d;
        return null;
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<Device>(devices);
    }

    /** A device that answered a search: listeners hear of it once. */
    public void addDevice(RemoteDevice device) {
        List<RegistryListener> heard;
        synchronized (this) {
            if (devices.contains(device)) return;
            devices.add(device);
            heard = new ArrayList<>(listeners);
        }
        // Listeners hear on the calling thread, where Cling hands these callbacks to its registry
        // listener executor.
        for (RegistryListener l : heard) l.remoteDeviceAdded(this, device);
    }

    public void removeDevice(RemoteDevice device) {
        List<RegistryListener> heard;
        synchronized (this) {
            if (!devices.remove(device)) return;
            heard = new ArrayList<>(listeners);
        }
        for (RegistryListener l : heard) l.remoteDeviceRemoved(this, device);
    }
}
