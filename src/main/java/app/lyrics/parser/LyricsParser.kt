package app.lyrics.parser

import app.subtitle.SubtitleConfig
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.charset.Charset

/**
 * One lyrics format: says which file extensions it reads and parses a stream into a SubtitleConfig.
 */
abstract class LyricsParser {
    /** The text encoding of the decoded lyrics. */
    protected val defaultCharset: Charset = Charsets.UTF_8

    abstract val extension: String

    open fun supportsExtension(ext: String): Boolean = ext.equals(extension, ignoreCase = true)

    abstract fun parse(stream: InputStream?): SubtitleConfig

    fun load(file: File): SubtitleConfig? {
        if (!file.exists()) return null
        return parse(FileInputStream(file))
    }
}
