/*
 * Loads a lyrics file through the parser that LyricsParserRegistry picks for it and keeps the
 * result: the lines, the format version and the time offset read from the file's offset tag. Call
 * load first, then read lines, version and totalOffset.
 */
package app.lyrics

import app.lyrics.util.LyricsParserRegistry
import app.subtitle.MetaTags
import app.subtitle.SubtitleConfig
import app.subtitle.SubtitleLine
import java.io.File
import java.util.TreeMap

class LyricsFileReader
{

    // Keys are whatever the parser stored; KrcParser uses consecutive line indexes 0, 1, 2, not
    // start times.
    var lines: TreeMap<Long, SubtitleLine>? = null
        private set        	// real lyrics
    var version = 1
        private set
    private var timeOffset: Long = 0            //  lyrics time offset.
    private var extraOffset: Long = 0

    private var lyrics: SubtitleConfig? = null //  lyrics config
    private var path: String? = null

    /**
     * Gets the total of time offset:
     * `timeOffset` + `extraOffset`
     *
     * @return the total offset
     */
    val totalOffset: Long
        get() = timeOffset + extraOffset

    /**
     * Loads lyrics from a file.
     */
    fun load(lyricsFile: File) {
        path = lyricsFile.path
        val parser = LyricsParserRegistry.parserFor(lyricsFile)
        val l = parser?.load(lyricsFile)
        applyLyrics(l)
    }

    private fun applyLyrics(l: SubtitleConfig?) {
        // A null config, from no parser or a failed load, returns here and keeps the lines,
        // version and offset of any earlier load, though path has already changed.
        if (l == null) {
            return
        }
        lyrics = l
        version = l.version
        val extra = l.extras
        val metaTags = MetaTags
        if (extra.containsKey(metaTags.offset())) {
            timeOffset = 0
            // timeOffset is reset to 0 before parsing, so a value that is not a whole number, such
            // as 12.5, leaves 0 and not the previous file's offset.
            try {
                timeOffset = extra[metaTags.offset()].toString().toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            timeOffset = 0
        }
        @Suppress("UNCHECKED_CAST")
        lines = l.positions as TreeMap<Long, SubtitleLine>?
    }
}
