package app.time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Dates and durations as the lists show them: a publication date by day, or by day and time; an audio
 * duration in minutes; a date as the schedule (live data) service takes it.
 */
object DateTexts {
    /**
     * An ISO-8601 publication date ("2024-05-03T10:15:00+02:00") as day/month/year; text that is
     * no such date comes back as it was.
     */
    @JvmStatic
    fun publicationDay(date: String): String {
        val parsed = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(date)
        } catch (e: ParseException) {
            null
        } ?: return date
        return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(parsed)
    }

    /**
     * An audio duration in seconds ("185") as whole minutes ("3"), at least 1 for a non-zero
     * duration; text that is no number comes back as it was.
     */
    @JvmStatic
    fun durationMinutes(duration: String): String {
        val seconds = duration.trim().toDoubleOrNull() ?: return duration
        val minutes = (seconds / 60).toLong()
        return (if (minutes == 0L && seconds > 0) 1L else minutes).toString()
    }

    /** An audio duration in whole seconds as whole minutes, the same as [durationMinutes]. */
    @JvmStatic
    fun durationMinutes(seconds: Long): String = durationMinutes(seconds.toString())

    /**
     * An ISO-8601 publication date as day/month/year and time ("03/05/2024 10:15"); text that is
     * no such date comes back as it was.
     */
    @JvmStatic
    fun publicationDayAndTime(date: String): String {
        val parsed = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(date)
        } catch (e: ParseException) {
            null
        } ?: return date
        return SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(parsed)
    }

    /** An audio duration in whole seconds as whole minutes, the same as [durationMinutes]. */
    @JvmStatic
    fun durationMinutes(seconds: Int): String = durationMinutes(seconds.toString())

    /**
     * A date as local "yyyy-MM-dd'T'HH:mm:ss" (the day and time the schedule service is asked
     * about).
     */
    @JvmStatic
    fun scheduleDate(date: java.util.Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)
}
