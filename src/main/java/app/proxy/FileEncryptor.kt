/*
 * Copies a stream to an output, decrypting only its first 512 KiB with DES in CBC mode and passing
 * every later byte through unchanged. The caller sets the key and the output, then calls writeAll
 * once. The key is cut or space-padded to eight characters and also serves as the IV.
 */
package app.proxy

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

class FileEncryptor(private var input: InputStream?, private var length: Long) {
    private var output: OutputStream? = null
    private var key = "123456  "
    private var patchSize = 512 * 1024
    private var blockSize = patchSize
    private var bufferSize = patchSize * 2
    private var blockBuffer = ByteArray(blockSize)
    private var spareBuffer = ByteArray(patchSize)
    private var rawBuffer = ByteArray(bufferSize)
    
    fun getInput(): InputStream? {
        return input
    }

    fun getLength(): Long {
        return length
    }
    
    fun setKey(key: String) {
        // DES takes an 8-byte key: "song.mp3x" becomes "song.mp3", and "abc" becomes "abc" plus
        // five spaces.
        this.key = if (key.length > 8) key.substring(0, 8) else padKey(key, 8)
    }

    fun setOutput(out: OutputStream?) {
        output = out
    }

    private fun decrypt(key: String, input: ByteArray?): ByteArray? {
        var result: ByteArray? = null

        try {
            if (input != null) {
                val keyBytes = key.toByteArray(Charset.forName("UTF-8"))
                val desKeySpec = DESKeySpec(keyBytes)
                val keyFactory = SecretKeyFactory.getInstance("DES")
                val secretKey = keyFactory.generateSecret(desKeySpec)

                val transformation = "DES/CBC/NoPadding"

                val cipher = Cipher.getInstance(transformation)
                // The IV must be 8 bytes; a key with non-ASCII characters encodes longer in UTF-8,
                // init then throws, and null is returned.
                val iv = IvParameterSpec(key.toByteArray(Charset.forName("UTF-8")))
                // 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKey, iv)
                result = cipher.doFinal(input)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun padKey(key: String, length: Int): String {
        return String.format("%-" + length + "s", key)
    }

    private fun transferBlock(): Int {
        var read = input!!.read(blockBuffer)
        // Keeps reading until the block is full or the stream gives no more, since one read may
        // return fewer bytes than asked.
        while (read in 1 until blockSize) {
            val n = input!!.read(blockBuffer, read, blockSize - read)
            if (n <= 0) break
            read += n
        }
        if (read > 0) {
            // The whole buffer is decrypted even after a short read: its 512 KiB is a multiple of
            // the 8-byte DES block, as NoPadding requires, and in CBC the first read bytes don't
            // depend on the stale bytes after them, so only those are written.
            output!!.write(this.decrypt(key, blockBuffer) ?: throw IOException("Decryption failed"), 0, read)
        }
        return read
    }

    private fun transferRaw(): Int {
        val read = input!!.read(rawBuffer)
        if (read > 0) {
            output!!.write(rawBuffer, 0, read)
        }
        return read
    }

    fun writeAll() {
        // Exactly one decrypted block, then raw copies of up to 1 MiB until read returns 0 or -1.
        transferBlock()
        while (true) {
            val read = transferRaw()
            if (read <= 0) {
                return
            }
        }
    }
}
