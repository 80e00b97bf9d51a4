/*
 * Holds one local proxy listener for the process and gives its address. start reuses a listener
 * whose socket is still bound, swapping in the new handler only; otherwise it creates and starts a
 * fresh one. stop shuts the listener down, and getUrl reflects the port set by the last start.
 */
package app.proxy

class ProxyServer private constructor() {

	companion object {
		private var instance: ProxyServer? = null
		fun getInstance(): ProxyServer {
            if (instance == null) {
                instance = ProxyServer()
            }

            return instance!!
        }
	}

	private var port = 0
	private var listener: ConnectionListener? = null
	private val threadGroup: ThreadGroup = ThreadGroup(ProxyServer::class.java.name)

	fun getUrl(): String {
		return "http://127.0.0.1:$port"
	}

	fun start(handler: StreamHandler?, port: Int): Boolean {
		var _port = port
		if (_port == 0) {
			_port = 0
		}
		this.port = _port
		try {
			if (listener != null) {
				if (listener!!.isSocketBound()) {
					this.port = listener!!.getPort()
					listener!!.setHandler(handler)
					return true
				} else {
					listener!!.shutdown()
				}
			}
			listener = ConnectionListener(handler, threadGroup, _port)
			// The port is read back from the socket, so a requested port 0 becomes the port the
			// system chose.
			this.port = listener!!.getPort()
			listener!!.start()
			return true
		} catch (exception: Exception) {
			// Construction fails when the port can't be bound; the listener is cleared and start
			// reports false.
			listener = null
			exception.printStackTrace()
		}
		return false
	}

	fun stop() {
		if (listener != null) {
			listener!!.shutdown()
			listener = null
		}
	}

	protected fun finalize() {
		stop()
	}
}
