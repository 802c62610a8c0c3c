// Stands in for an obfuscated helper class that merged small helpers: g formats a publication date for display; h (text) and i (seconds) an audio
// duration in minutes; f a publication date with its time; n writes a date as the schedule (live data) service takes it.
package com.google.android.gms.internal.firebase_auth_api

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object t5_2 {
    /**
     * An ISO-8601 publication date ("2024-05-03T10:15:00+02:00") as day/month/year; text that is
     * no such date comes back as it was.
     */
    @JvmStatic
    fun g(date: String): String {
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
    fun h(duration: String): String {
        val seconds = duration.trim().toDoubleOrNull() ?: return duration
        val minutes = (seconds / 60).toLong()
        return (if (minutes == 0L && seconds > 0) 1L else minutes).toString()
    }

    /** An audio duration in whole seconds as whole minutes, the same as [h]. */
    @JvmStatic
    fun h(seconds: Long): String = h(seconds.toString())

    /**
     * An ISO-8601 publication date as day/month/year and time ("03/05/2024 10:15"); text that is
     * no such date comes back as it was.
     */
    @JvmStatic
    fun f(date: String): String {
        val parsed = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(date)
        } catch (e: ParseException) {
            null
        } ?: return date
        return SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(parsed)
    }

    /** An audio duration in whole seconds as whole minutes, the same as [h]. */
    @JvmStatic
    fun i(seconds: Int): String = h(seconds.toString())

    /**
     * A date as local "yyyy-MM-dd'T'HH:mm:ss" (the day and time the schedule service is asked
     * about).
     */
    @JvmStatic
    fun n(date: java.util.Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)
}
