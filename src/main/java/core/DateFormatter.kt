package core

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Publication dates as the lists show them: an ISO date-time ("2024-03-05T10:00:00Z", with or
 * without seconds or zone) becomes "05/03/2024". A value that is not such a date is shown as it
 * came.
 */
class DateFormatter {
    companion object {
        private val patterns = listOf("yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd")

        fun format(date: String): String {
            for (pattern in patterns) {
                val parser = SimpleDateFormat(pattern, Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
                val parsed = try {
                    parser.parse(date)
                } catch (e: ParseException) {
                    null
                } ?: continue
                return SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(parsed)
            }
            return date
        }
    }
}
