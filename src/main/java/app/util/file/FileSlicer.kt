/*
 * Copies a byte range of one file into a new file. readChunk loads up to cutSize bytes from a
 * start offset, and writeSegment writes that buffer to cutPath. Failures are logged and reported
 * as a null result rather than thrown.
 */
package app.util.file

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

object FileSlicer {
    private fun readChunk(startPosition: Long, originFile: File, cutSize: Int): ByteArray? {
        val mReadBuffer = ByteArray(cutSize)
        val raf: RandomAccessFile
        try {
            raf = RandomAccessFile(originFile, "r")
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        try {
            // pointer to start position
            raf.seek(startPosition)
            // One read may return fewer bytes than the buffer holds. For a 10-byte file with start
            // 8 and cutSize 4, read gives 2 and a 2-byte copy is returned. A start at or past the
            // end gives -1 and null. A cutSize of 0 gives an empty array.
            val byteCount = raf.read(mReadBuffer)
            return when (byteCount) {
                -1 -> {
                    null
                }
                mReadBuffer.size -> {
                    mReadBuffer
                }
                else -> {
                    mReadBuffer.copyOf(byteCount)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                raf.close()
            } catch (e: IOException) {
                // a failed close does not affect the data already read
            }
        }
    }

    fun writeSegment(startPosition: Long, originPath: String, cutPath: String, cutSize: Int): File? {
        val data = readChunk(startPosition, File(originPath), cutSize) ?: return null
        var cutFile: File? = null
        var bufferedOutputStream: BufferedOutputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            val dirFile = File(cutPath).parentFile
            // Missing parent directories are created, and any existing file at cutPath is
            // overwritten.
            if (dirFile != null && !dirFile.exists()) dirFile.mkdirs()
            cutFile = File(cutPath)
            fileOutputStream = FileOutputStream(cutFile)
            bufferedOutputStream = BufferedOutputStream(fileOutputStream)
            bufferedOutputStream.write(data)
        } catch (e: Exception) {
            e.printStackTrace()
            cutFile = null
        } finally {
            try {
                bufferedOutputStream?.close()
            } catch (e: IOException) {
                // If closing the buffered stream fails, its data may never have reached the file,
                // so the result is dropped. Closing it also closes fileOutputStream, which makes
                // the second close a fallback.
                e.printStackTrace()
                cutFile = null
            }
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return cutFile
    }
}
