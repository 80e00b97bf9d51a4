package app.proxy

import java.io.OutputStream
import java.net.Socket

/**
 * The local proxy's worker for one connection: reads the HTTP request line and its Range header and
 * hands the request to the handler, which writes the answer with the header helpers below.
 */
class MusicDownloadManager(private val handler: StreamHandler, private val socket: Socket) : Thread("proxy-connection") {

    override fun run() {
        socket.use {
            val reader = it.getInputStream().bufferedReader()
            val requestLine = reader.readLine() ?: return
            var start = 0
            var end = Int.MAX_VALUE
            while (true) {
                val line = reader.readLine()
                if (line.isNullOrEmpty()) break
                if (line.startsWith("Range:", ignoreCase = true)) {
                    val range = line.substringAfter("bytes=", "").split("-")
                    start = range.getOrNull(0)?.trim()?.toIntOrNull() ?: 0
                    end = range.getOrNull(1)?.trim()?.toIntOrNull()?.plus(1) ?: Int.MAX_VALUE
                }
            }
            val url = "http://127.0.0.1" + requestLine.split(" ").getOrElse(1) { "/" }
            if (handler.canHandle()) handler.handle(it.getOutputStream(), url, start, end)
        }
    }

    companion object {
        /** The cache key of a file: its path. */
        fun cacheKey(path: String): String = path

        /** 206 headers for bytes start..end-1 of total, n bytes of body. */
        fun startRange(stream: OutputStream?, n: Int, key: String, start: Int, end: Int, total: Int) {
            write(stream, "HTTP/1.1 206 Partial Content\r\nContent-Type: audio/mpeg\r\nContent-Length: $n\r\n" +
                "Content-Range: bytes $start-${end - 1}/$total\r\nETag: \"${key.hashCode()}\"\r\nAccept-Ranges: bytes\r\n\r\n")
        }

        /** 200 headers for a whole file of length bytes. */
        fun startFull(stream: OutputStream?, length: Long, key: String) {
            write(stream, "HTTP/1.1 200 OK\r\nContent-Type: audio/mpeg\r\nContent-Length: $length\r\n" +
                "ETag: \"${key.hashCode()}\"\r\nAccept-Ranges: bytes\r\n\r\n")
        }

        /** A request without a file path: 404. */
        fun writeFallback(stream: OutputStream?, url: String) {
            write(stream, "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n")
            stream?.close()
        }

        private fun write(stream: OutputStream?, text: String) {
            stream?.write(text.toByteArray())
        }
    }
}
