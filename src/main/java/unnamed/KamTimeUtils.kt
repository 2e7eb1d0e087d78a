package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates of the car gateway (Kamereon): ISO-8601 times in UTC, such as "2019-08-29T09:42:37Z".
 */
object KamTimeUtils {

    val TZ_UTC: TimeZone = TimeZone.getTimeZone("UTC")

    /** A numeric offset ("+0100") first, then a literal trailing Z. */
    private val SERVER_FORMATS = arrayOf("yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss'Z'")

    /** The server date [date] as a Date; null when it is null or does not parse. */
    fun parseDate(date: String?): Date? {
        if (date == null) return null
        for (pattern in SERVER_FORMATS) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TZ_UTC
            try {
                return format.parse(date)
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return null
    }

    /** Milliseconds since the epoch of the server date [date]; 0 when it does not parse. */
    fun toMillis(date: String?): Long = parseDate(date)?.time ?: 0L

    /** [date] in [pattern] in the device's time zone; empty for a null date. */
    fun formatDate(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * The next time the device's clock shows [hour]:[minute] (today, or tomorrow when that time
     * has passed), written in [pattern] in [timeZone].
     */
    fun formatDate(hour: Int, minute: Int, pattern: String, timeZone: TimeZone): String {
        val now = Calendar.getInstance()
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (calendar.before(now)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = timeZone
        return format.format(calendar.time)
    }

    /** Start of the week [weeks] weeks before the week of [date]. */
    fun previousWeeks(date: Date, weeks: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.roundBeginWeek(date)
        calendar.add(Calendar.WEEK_OF_YEAR, -weeks)
        return calendar.time
    }

    /** The same moment one year before [date]. */
    fun previousYear(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.YEAR, -1)
        return calendar.time
    }
}
