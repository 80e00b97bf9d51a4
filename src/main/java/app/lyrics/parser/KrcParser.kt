/*
 * Parses a krc lyrics stream into a SubtitleConfig. The body after a 4-byte header is XORed with a
 * 16-byte key, decoded to text and split into lines. parseLine either stores a metadata tag in the
 * extras map or builds a SubtitleLine with its start and end times and its per-word text and
 * durations. Timed lines are stored under consecutive indexes in file order; metadata and
 * unmatched lines take no index. A null stream yields a config with only its name set.
 */
package app.lyrics.parser

import app.lyrics.util.TextDecoder
import app.subtitle.MetaTags
import app.subtitle.SubtitleConfig
import app.subtitle.SubtitleLine
import java.io.InputStream
import java.util.TreeMap
import java.util.regex.Matcher
import java.util.regex.Pattern

class KrcParser : LyricsParser()
{
    override fun supportsExtension(ext: String): Boolean = ext.endsWith("krc", ignoreCase = true);

    override fun parse(stream: InputStream?): SubtitleConfig
    {
        val configParsed = SubtitleConfig()
        configParsed.name = extension

        if (stream != null)
        {
            val len = stream.available()
            val decrypt = ByteArray(len)
            val head = ByteArray(4)
            // skip the 4-byte header
            stream.read(head)
            stream.read(decrypt)

            var i = 0
            while (i < len)
            {
                // The key repeats every 16 bytes, since byte i uses key byte i % 16.
                decrypt[i] = (decrypt[i].toInt().xor(KRC_IMAGE[i % 16].code)).toByte()
                i++
            }

            val token = TextDecoder.decode(decrypt, defaultCharset)

            val lines: Array<String> = token.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
            val data = TreeMap<Long, SubtitleLine>()
            val extra: MutableMap<String, String> = HashMap()

            var index = 0
            for (string in lines)
            {
                val line = parseLine(extra, string)
                if (line != null)
                {
                    data[index.toLong()] = line
                    index++
                }
            }
            stream.close()

            configParsed.extras = extra
            configParsed.positions = data
        }


        return configParsed
    }

    override val extension: String
        get() = "krc"

    companion object
    {
        /** XOR key for the krc body.  */
        private val KRC_IMAGE = charArrayOf(0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar(), 0x00.toChar())
    }

    /**
     * With fewer than 2 elements this returns an array of nulls of the same size, not a shorter
     * one.
     */
    private fun dropFirst(array: Array<String>): Array<String?>
    {
        if (array.size < 2) return arrayOfNulls(array.size)
        val result = arrayOfNulls<String>(array.size - 1)

        for (i in 1 until array.size)
            result[i - 1] = array[i]

        return result
    }

    private fun parseLine(extra: MutableMap<String, String>, line: String): SubtitleLine?
    {
        var parseLine: SubtitleLine? = null

        //处理 ti ar 这种信息
        if (line.startsWith("[ti:"))
        {
            val end = line.lastIndexOf("]")
            // Takes the text between the 4-character prefix and the last ']', so [ti:Name] gives
            // Name.
            extra[MetaTags.title()] = line.substring(4, end)
        }
        else if (line.startsWith("[ar:"))
        {
            val end = line.lastIndexOf("]")
            extra[MetaTags.artist()] = line.substring(4, end)
        }
        else if (line.startsWith("[offset:"))
        {
            val end = line.lastIndexOf("]")
            // The offset is kept as text here; LyricsFileReader turns it into a number.
            extra[MetaTags.offset()] = line.substring(8, end)
        }
        else if (line.startsWith("[by:") || line.startsWith("[hash:") || line.startsWith("[sign:") || line.startsWith("[qq:") || line.startsWith("[total:") || line.startsWith("[al:"))
        {
            val start = line.indexOf("[")
            val end = line.lastIndexOf("]")
            val kv = line.substring(start + 1, end)
            // The key is the text before the first ':' and the value the text up to any next ':',
            // so [al:] gives an empty value and text after a second colon is dropped.
            val vs = kv.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
            extra[vs[0]] = if (vs.size != 1) vs[1] else ""
        }
        else
        {
            // 处理歌词
            // 正则
            val pattern = "\\[\\d+,\\d+\\]"
            var compile = Pattern.compile(pattern)
            var m: Matcher? = compile.matcher(line)
            // Lines without a [digits,digits] tag return null and are skipped by parse.
            if (m!!.find())
            {
                parseLine = SubtitleLine()
                val group = line.substring(m.start() + 1, m.end() - 1)
                // 拆分开始时间和持续时间
                // [488,434]<0,234,0>你<234,200,0>妈<434,55,0>一
                val split = group.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                // The bracket holds start and duration, so [488,434] gives startTime 488 and
                // endTime 922.
                val start = split[0].toLong()
                parseLine.endTime = start + split[1].toLong()
                parseLine.startTime = start

                // <0,234,0>你<234,200,0>妈<434,55,0>一
                val s2 = line.substring(m.end(), line.length)
                // <开头有,>
                val pattern2 = "\\<\\d+,\\d+,\\d+\\>"
                compile = Pattern.compile(pattern2)
                m = compile.matcher(s2)
                if (m == null) return null
                // 拆分逐字歌词
                val lyrics = s2.split(pattern2.toRegex(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                val lines = dropFirst(lyrics)
                @Suppress("UNCHECKED_CAST")
                parseLine.lines = lines as Array<String>
                // 拆分逐词时间
                val offsets = IntArray(lines.size)
                var i = 0
                while (m!!.find())
                {
                    if (i >= offsets.size)
                        throw Exception("\u5b57\u6807\u7b7e\u4e2a\u6570\u4e0e\u5b57\u65f6\u95f4\u6807\u7b7e\u4e2a\u6570\u4e0d\u76f8\u7b26")

                    val offsetStr = m.group()
                    val offsetStrSplit = offsetStr.substring(offsetStr.indexOf('<') + 1, offsetStr.lastIndexOf('>')).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

                    offsets[i] = Integer.parseInt(offsetStrSplit[1])
                    i++
                }
                parseLine.offsets = offsets
                // replaceAll resets the matcher and strips every word tag, so text is the words
                // joined together, without the leading [start,duration] tag.
                parseLine.text = m.replaceAll("")
            }
        }
        return parseLine
    }
}
