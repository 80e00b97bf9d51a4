package app.lyrics.util

import java.nio.charset.Charset

/**
 * Turns decoded lyrics bytes into text.
 */
object TextDecoder {
    fun decode(bytes: ByteArray, charset: Charset): String = String(bytes, charset)
}
