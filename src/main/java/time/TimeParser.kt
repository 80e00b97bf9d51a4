/*
 * Both separators become "@" before splitting, so minutes, seconds and fraction end up as separate
 * fields.
 */
package time

// Parses "mm:ss", "mm:ss.xx" or "mm:ss.xxx" into milliseconds
fun String.parseDuration() = this.
    replace(":", ".").
    replace(".", "@").
    split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
    when (it.size) {
        // A two-digit fraction counts hundredths, so "1:05.5" gives 65050 and "1:05.123" gives
        // 65123.
        3 -> (it[0].toInt() * 60 + it[1].toInt())*1000L + if (it[2].length == 3) it[2].toInt() else it[2].toInt() * 10
        2 -> (it[0].toInt() * 60 + it[1].toInt())*1000L
        else -> 0L
    }
}
