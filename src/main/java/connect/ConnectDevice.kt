package connect

/** A cast device as the screens list it: equal by id, udn and name; isConnected is its state. */
data class ConnectDevice(val id: String, val udn: String, val name: String) {
    var isConnected = false
}
