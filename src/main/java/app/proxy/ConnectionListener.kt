/*
 * Accepts local TCP connections on its own thread. Each connection goes to a new
 * MusicDownloadManager with the current handler, or is closed when no open handler is set. The
 * server socket is bound in init, so construction throws on a port that is taken.
 */
package app.proxy

import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetSocketAddress
import java.net.ServerSocket

class ConnectionListener(private var handler: StreamHandler?, threadGroup: ThreadGroup, private var port: Int) : Thread(threadGroup, "Listener:$port") {
	
	@Volatile
	private var stopped = false
	private var serverSocket: ServerSocket? = null

	init {
		serverSocket = ServerSocket()
		serverSocket!!.soTimeout = 0
		if (!serverSocket!!.reuseAddress) {
			serverSocket!!.reuseAddress = true
		}
		serverSocket!!.bind(InetSocketAddress(this.port))
	}

	fun shutdown() {
		stopped = true
		interrupt()
		try {
			// Closing makes the blocked accept throw; run prints that exception, sees the stop
			// flag and ends.
			serverSocket!!.close()
		} catch (e: IOException) {
			e.printStackTrace()
		}
	}

	fun isSocketBound(): Boolean {
		return if (serverSocket != null) {
			if (serverSocket!!.isBound) true else false
		} else {
			false
		}
	}

	@Synchronized
	fun setHandler(handler: StreamHandler?) {
		this.handler = handler
	}

	fun getPort(): Int {
		return if (serverSocket != null) {
			serverSocket!!.localPort
		} else {
			0
		}
	}

	override fun run() {
		while (!stopped) {
			try {
				val socket = serverSocket!!.accept()
				// This is the same lock as setHandler, so a handler swap can't land between the
				// isOpen check and the dispatch.
				synchronized(this) {
					if (handler != null && handler!!.isOpen()) {
						MusicDownloadManager(handler!!, socket).start()
					} else {
						socket.close()
					}
				}
			} catch (e: InterruptedIOException) {
				// interrupted or timed out: the loop checks the stop flag again
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}
	}
}
