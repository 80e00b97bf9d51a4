package app.lyrics.util

import app.lyrics.parser.KrcParser
import app.lyrics.parser.LyricsParser
import java.io.File

/**
 * The lyrics parsers by file extension; a file whose extension no parser reads gets none.
 */
object LyricsParserRegistry {
    private val parsers: List<LyricsParser> = listOf(KrcParser())

    fun parserFor(file: File): LyricsParser? = parsers.firstOrNull { it.supportsExtension(file.extension) }
}
