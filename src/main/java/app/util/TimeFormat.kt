package app.util

import java.util.Locale

/**
 * A playback time in milliseconds as the player rows show it: "mm:ss", or "hh:mm:ss" from one hour
 * up. Negative values count as zero.
 */
fun Long.millisToHoursMinutesSeconds(): String {
    val totalSeconds = coerceAtLeast(0L) / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
    }
}

/** [millisToHoursMinutesSeconds] under the name the playlist's progress callback calls it by. */
fun formatTime(millis: Long): String = millis.millisToHoursMinutesSeconds()
