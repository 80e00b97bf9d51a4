/*
 * Filters registry events so the listener hears only of devices offering an AVTransport service,
 * each mapped through DeviceMapper before it is passed on.
 */
package com.daltatra.ppcd.dlna

import connect.ConnectListener
import connect.DeviceMapper
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.types.UDAServiceType
import org.fourthline.cling.registry.DefaultRegistryListener
import org.fourthline.cling.registry.Registry

/** Hands the registry's media renderers (devices with an AVTransport) on to the listener. */
class RegistryListenerAdapter(private val listener: ConnectListener) : DefaultRegistryListener() {

    override fun deviceAdded(registry: Registry, device: Device<*, *, *>) {
        if (device.findService(AV_TRANSPORT) != null) listener.onDeviceAdded(DeviceMapper.map(device))
    }

    /**
     * The same service test on removal keeps the listener's removals limited to devices that pass
     * the test used on add.
     */
    override fun deviceRemoved(registry: Registry, device: Device<*, *, *>) {
        if (device.findService(AV_TRANSPORT) != null) listener.onDeviceRemoved(DeviceMapper.map(device))
    }

    companion object {
        /**
         * Built once and shared by both callbacks.
         */
        private val AV_TRANSPORT = UDAServiceType("AVTransport")
    }
}
