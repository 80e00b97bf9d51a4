/*
 * Holds one timed subtitle line, with start and end times, the text, the text split into lines,
 * tag offsets and words. Both the text and lines setters strip carriage returns and line feeds
 * when a value is assigned. A null or empty text leaves the previous text in place, and null lines
 * are ignored.
 */
package app.subtitle

import android.text.TextUtils

class SubtitleLine {
    var startTime: Long = 0
    var endTime: Long = 0

    /**
     * Need filter line break.
     */
    var text: String? = ""
        set(text) {
            // For example, "Hi\r\nthere" is stored as "Hithere". Assigning "" or null keeps the
            // old value.
            if (!TextUtils.isEmpty(text)) field = text!!.replace("\r|\n".toRegex(), "")
        }

    /**
     * Need filter line break.
     */
    var lines: Array<String>? = null
        set(lines) {
            if (null == lines) return
            // Builds a new array rather than keeping the caller's array. Empty entries stay empty
            // and every other entry loses its CR and LF characters.
            field = Array(lines.size, { i ->
                (if (TextUtils.isEmpty(lines[i])) "" else lines[i].replace(
                    "\r|\n".toRegex(),
                    ""
                ))
            })
        }

    /**
     * 标签偏移量
     */
    var offsets: IntArray? = null

    /**
     * 歌词文件中一句词
     */
    var words: MutableList<*>? = null

    /**
     * @param from
     * line be Cloned.
     * @param dist
     * One line overwritten.
     */
    fun copyFrom(dist: SubtitleLine, from: SubtitleLine?) {
        // Writes into dist, not into this instance. A null source changes nothing, and null
        // offsets or lines in the source leave dist's existing values as they are.
        if (null == from) return
        if (null != from.offsets) dist.offsets = from.offsets
        dist.startTime = from.startTime
        dist.endTime = from.endTime
        if (null != from.lines) dist.lines = from.lines
        dist.text = from.text
    }

    override fun toString(): String {
        return "text==" + text + "===startTime==" + startTime + ";endtTime===" + endTime
    }

}
