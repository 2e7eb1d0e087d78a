package unnamed

import java.util.Calendar
import java.util.Date

/** The car gateway date [date] ("2019-08-29T09:42:37Z") as a Calendar; null when it does not parse. */
fun parseDate(date: String?): Calendar? =
    KamTimeUtils.parseDate(date)?.let { parsed -> Calendar.getInstance().apply { time = parsed } }


/** True when [calendar] falls on the calendar day of [date]; false when it is null. */
fun isSameDay(calendar: Calendar?, date: Date): Boolean {
    val day = Calendar.getInstance().apply { time = date }
    return calendar != null && calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
        calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
}
