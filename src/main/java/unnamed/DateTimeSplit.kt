package unnamed

import java.text.DateFormat
import java.util.Calendar

/**
 * Splits a car-gateway time ("2024-05-01T08:30:00Z" or with a numeric offset) into the device's
 * short date and short time, in local time; null when the time does not parse.
 */
fun splitDateAndTime(serverTime: String): Pair<String, String>? {
    val utc = DateUtils.getUtcCalendar(serverTime, "yyyy-MM-dd'T'HH:mm:ssZ")
        ?: DateUtils.getUtcCalendar(serverTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        ?: return null
    val local = Calendar.getInstance().apply { timeInMillis = utc.timeInMillis }
    return Pair(DateFormat.getDateInstance(DateFormat.SHORT).format(local.time),
        DateFormat.getTimeInstance(DateFormat.SHORT).format(local.time))
}
