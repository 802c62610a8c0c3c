/*
 * Date helpers that parse timestamps with a numeric offset, take the current time with seconds
 * cleared, and provide a fixed fallback date.
 */
package app.util.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object DateUtils {

    fun parseIsoDate(isoString: String): Date? {
        // The regex removes the colon in a trailing offset, for example turning "+01:00" into
        // "+0100", so the Z pattern can read it.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(Pattern.compile(":(\\d\\d)$").matcher(isoString).replaceAll("$1"))
    }

    fun getNowWithoutSeconds(): Date {
        val date = Date()

        val cal = Calendar.getInstance()
        cal.time = date
        cal.set(Calendar.SECOND, 0)

        return cal.time
    }

    /**
     * Default date: January 1st 2000, created once.
     */
    val defaultDate: Date = run {
        // Only year, month and day are set, so the time of day is whatever it was when DateUtils
        // was first loaded; month 0 is January.
        val cal = Calendar.getInstance()

        cal.set(Calendar.YEAR, 2000)
        cal.set(Calendar.MONTH, 0)
        cal.set(Calendar.DAY_OF_MONTH, 1)

        cal.time
    }
}
