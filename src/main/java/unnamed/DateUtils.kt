package unnamed

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Time zones of the server and the device, and the day, week and month boundaries that the
 * mileage charts and their data are keyed on (all in the device's time zone).
 */
object DateUtils {

    /** Charge schedules come from the server in GMT. */
    val serverTimeZone: TimeZone
        get() = TimeZone.getTimeZone("GMT")

    val localTimeZone: TimeZone
        get() = TimeZone.getDefault()

    /**
     * Parses [time] with [format] as a UTC time; null when it does not parse.
     */
    fun getUtcCalendar(time: String, format: String): Calendar? = DateHelper.getUtcCalendar(time, format)

    /** Midnight of the day of [date]. */
    fun roundBeginDay(date: Date): Date = beginDay(date).time

    /** Midnight of the first day (by the device's locale) of the week of [date]. */
    fun roundBeginWeek(date: Date): Date = beginWeek(date).time

    /** Midnight of the first day of the month of [date]. */
    fun roundBeginMonth(date: Date): Date = beginMonth(date).time

    /** Midnight of the day before the day of [date]. */
    fun previousDayBegin(date: Date): Date = beginDay(date).apply { add(Calendar.DAY_OF_MONTH, -1) }.time

    /** Start of the week before the week of [date]. */
    fun previousWeekBegin(date: Date): Date = beginWeek(date).apply { add(Calendar.WEEK_OF_YEAR, -1) }.time

    /** Start of the month before the month of [date]. */
    fun previousMonthBegin(date: Date): Date = beginMonth(date).apply { add(Calendar.MONTH, -1) }.time

    private fun beginDay(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun beginWeek(date: Date): Calendar = beginDay(date).apply {
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    }

    private fun beginMonth(date: Date): Calendar = beginDay(date).apply {
        set(Calendar.DAY_OF_MONTH, 1)
    }
}
