/*
 * Turns a Cling UPnP device into a ConnectDevice, using its UDN as both id and udn.
 */
package connect

import org.fourthline.cling.model.meta.Device

object DeviceMapper {
    fun map(device: Device<*, *, *>): ConnectDevice {
        val udn = device.identity.udn.identifierString
        return ConnectDevice(udn, udn, device.displayString)
    }
}
