/*
 * Answers a proxy request by streaming a downloaded file named in the url's path query parameter.
 * A request starting past the first 512 KiB gets a raw byte range; all others get the whole file
 * through FileEncryptor, keyed by the file name. Headers come from MusicDownloadManager's
 * companion, and any other path goes to its fallback.
 */
package app.proxy

import android.net.Uri
import com.daltatra.library.utils.UserSession
import com.lzy.okserver.OkDownload
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

class FileStreamHandler : StreamHandler {
    override fun isOpen(): Boolean {
        return true
    }
    override fun canHandle(): Boolean {
        return true
    }

    override fun handle(stream: OutputStream?, url: String?, start: Int, end: Int): Boolean {
        var startIndex = start
        var endIndex = end
        val httpUrl = Uri.parse(url)
        // The canonical form resolves .. segments and links before the folder check, and the added
        // separator stops a sibling folder such as dl2 from matching dl.
        val path = httpUrl.getQueryParameter("path")
        // Only downloaded files are served; a path outside the download folders gets the 404 below.
        if (path != null && path != "" && File(path).canonicalPath.let { file ->
                listOf(UserSession.downloadPath(), OkDownload.getInstance().folder)
                    .any { file.startsWith(File(it).canonicalPath + File.separator) } }) {
            val callbacks = MusicDownloadManager.Companion
            val key = callbacks.cacheKey(path)
            val input = FileInputStream(path)
            val fileEncryptor =
                FileEncryptor(input, File(path).length().toLong())
            try {
                val fileName = File(path).name
                fileEncryptor.setKey(fileName)
                // Past 512 KiB the range lies wholly after the encrypted first block, so plain
                // bytes are copied; a start from 1 up to 512 KiB still gets the full answer from
                // byte 0.
                if (startIndex > 512 * 1024) {
                    val buffer = ByteArray(512 * 1024)
                    // seek
                    fileEncryptor.getInput()?.skip(startIndex.toLong())
                    if (endIndex > fileEncryptor.getLength()) {
                        endIndex = fileEncryptor.getLength().toInt()
                    }
                    // For example, with start 600000, end 9000000 and length 4000000, end is
                    // clamped to 4000000 and n is 3400000.
                    var n = endIndex - startIndex
                    callbacks.startRange(stream, n, key, startIndex, endIndex, fileEncryptor.getLength().toInt())
                    while (n > 0) {
                        val read = fileEncryptor.getInput()!!.read(buffer, 0, minOf(n, buffer.size))
                        stream?.write(buffer, 0, read)
                        n -= read
                    }
                } else {
                    // The full answer always begins at byte 0 with the file's whole length,
                    // whatever the start value was.
                    callbacks.startFull(stream, fileEncryptor.getLength(), key)
                    fileEncryptor.setOutput(stream)
                    fileEncryptor.writeAll()
                }
                stream?.flush()
                stream?.close()
            } catch (e: IOException) {
                // a player that hung up, or a block that would not decrypt, ends this answer only
                e.printStackTrace()
            } finally {
                input.close()
            }
        } else if (url != null) {
            MusicDownloadManager.Companion.writeFallback(stream, url)
        }
        // Returns false on every path, including after a full answer.
        return false
    }
}
