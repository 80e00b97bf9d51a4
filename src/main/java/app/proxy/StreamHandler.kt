package app.proxy

import java.io.OutputStream

/**
 * Serves one request of the local proxy: writes the answer for url (bytes start..end) to stream.
 */
interface StreamHandler {
    fun isOpen(): Boolean

    fun canHandle(): Boolean

    fun handle(stream: OutputStream?, url: String?, start: Int, end: Int): Boolean
}
