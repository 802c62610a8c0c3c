package app.time

import java.util.Locale

/**
 * Playing times as the players show them: "mm:ss", or "h:mm:ss" from one hour on.
 */
object DurationFormat {
    @JvmStatic
    fun format(millis: Int): String = format(millis.toLong())

    @JvmStatic
    fun format(millis: Long): String {
        val totalSeconds = (millis.coerceAtLeast(0L)) / 1000L
        val hours = totalSeconds / 3600L
        val minutes = (totalSeconds % 3600L) / 60L
        val seconds = totalSeconds % 60L
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
        }
    }
}
