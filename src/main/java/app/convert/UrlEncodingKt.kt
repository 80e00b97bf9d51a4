/*
 * Percent-encodes a string for a URL. percentEncode scans for the first code point that needs
 * escaping and returns the same string if there is none. Otherwise it copies the clean prefix into
 * an okio Buffer and passes the rest to writePercentEncoded, which writes each code point it
 * escapes as its UTF-8 bytes. Both passes use the same character test, so the prefix ends exactly
 * where escaping starts.
 */
package app.convert

import okio.Buffer

/**
 * A 4-bit nibble indexes the uppercase hex digit, e.g. byte 0xE4 yields 'E' then '4'.
 */
private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

/**
 * URL 百分号编码（%XX）。
 *
 * - `alreadyEncoded = false`：`/` 和 `%` 均会被编码
 * - `alreadyEncoded = true`：`/` 和 `%` 保持原样，并丢弃 \t、\n、\f、\r
 */
fun String.percentEncode(alreadyEncoded: Boolean): String {
    var i = 0
    val length = length
    while (i < length) {
        val codePoint = codePointAt(i)
        if (codePoint < 0x20 || codePoint >= 0x7f
            || codePoint.toChar() in " \"<>^`{}|\\?#"          // URL 中的非法字符
            || !alreadyEncoded && (codePoint == '/'.code || codePoint == '%'.code)
        ) {
            val out = Buffer()
            // Only the prefix before the first code point to escape is copied as is; i is a UTF-16
            // index advanced by charCount, so surrogate pairs stay whole.
            out.writeUtf8(this, 0, i)
            writePercentEncoded(
                output = out,
                input = this,
                pos = i,
                limit = length,
                alreadyEncoded = alreadyEncoded,
            )
            return out.readUtf8()
        }

        i += Character.charCount(codePoint)
    }

    return this // Nothing to encode.
}

/**
 * 将字符串指定范围内的字符逐字节输出为百分编码，写入 output Buffer。
 */
private fun writePercentEncoded(
    output: Buffer,
    input: String,
    pos: Int,
    limit: Int,
    alreadyEncoded: Boolean,
) {
    var encodedCharBuffer: Buffer? = null // lazy load.

    var i = pos
    while (i < limit) {
        val codePoint = input.codePointAt(i)
        // When alreadyEncoded is true, tab, newline, form feed and carriage return are dropped,
        // not escaped; otherwise they fall into the below-0x20 branch and are escaped.
        if (
            !alreadyEncoded ||
            (codePoint != '\t'.code && codePoint != '\n'.code && codePoint != '\u000c'.code && codePoint != '\r'.code)
        ) {
            if (
                codePoint < 0x20 ||
                codePoint >= 0x7f ||
                codePoint.toChar() in " \"<>^`{}|\\?#" ||
                !alreadyEncoded && (codePoint == '/'.code || codePoint == '%'.code)
            ) {
                // One scratch buffer is created on first need and reused; the drain loop below
                // empties it, so each code point starts from an empty buffer.
                val buffer = encodedCharBuffer ?: Buffer().also { encodedCharBuffer = it }
                buffer.writeUtf8CodePoint(codePoint)

                // Each UTF-8 byte becomes %XX, e.g. é (U+00E9) is bytes C3 A9 and is written as
                // %C3%A9, and a space becomes %20.
                while (!buffer.exhausted()) {
                    val b = buffer.readByte().toInt() and 0xff
                    output.writeByte('%'.code)
                    output.writeByte(HEX_DIGITS[b shr 4 and 0xf].code)
                    output.writeByte(HEX_DIGITS[b and 0xf].code)
                }
            } else {
                output.writeUtf8CodePoint(codePoint)
            }
        }
        i += Character.charCount(codePoint)
    }
}
