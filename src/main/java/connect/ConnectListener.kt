package connect

/** Hears cast devices appear on and leave the network. */
interface ConnectListener {
    fun onDeviceAdded(device: ConnectDevice) {}

    fun onDeviceRemoved(device: ConnectDevice) {}
}
