/*
 * Formats milliseconds as m:ss or h:mm:ss, with hours wrapping daily; 3723000 gives "1:02:03",
 * negatives "--:--".
 */
package time

fun formatDuration(ms: Long): String {
    return if (ms < 0) {
        "--:--"
    } else {
        val seconds = ms % 60000 / 1000
        val minutes = ms % 3600000 / 60000
        val hours = ms % 86400000 / 3600000
        if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
