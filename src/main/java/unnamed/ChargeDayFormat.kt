package unnamed

import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

/**
 * returns a String formatting the day Text, based on the wording
 * (the "today" wording for the current day, empty for an unknown day)
 */
fun NextChargeInfo.formatDayOfWeek(wording: Map<String, String>): String = when {
    isToday -> wording.getOrKey("charge_car_page_today")
    // The wording keys are shifted: dayOfWeek 1 maps to "generic_day_7" and each n from 2 to 7
    // maps to n - 1. Any value outside 1..7 gives an empty string.
    dayOfWeek == 1 -> wording.getOrKey("generic_day_" + 7)
    dayOfWeek == 2 -> wording.getOrKey("generic_day_" + 1)
    dayOfWeek == 3 -> wording.getOrKey("generic_day_" + 2)
    dayOfWeek == 4 -> wording.getOrKey("generic_day_" + 3)
    dayOfWeek == 5 -> wording.getOrKey("generic_day_" + 4)
    dayOfWeek == 6 -> wording.getOrKey("generic_day_" + 5)
    dayOfWeek == 7 -> wording.getOrKey("generic_day_" + 6)
    else -> ""
}


/**
 * returns localised start time String
 */
@JvmOverloads
fun NextChargeInfo.formatStartTime(
    defaultCalendar: Calendar = Calendar.getInstance(),
    defaultLocale: Locale = Locale.getDefault()
): String {
    // The SHORT style follows the locale, for example "14:30" or "2:30 PM".
    val dateFormat = DateFormat.getTimeInstance(
        DateFormat.SHORT,
        defaultLocale
    )
    //use the time zone of the given calendar
    dateFormat.timeZone = defaultCalendar.timeZone

    // If no calendar results, epoch 0 is formatted instead, shown in the calendar's time zone.
    val resultDate = chargeDay.toLocalCalendar(dayOfWeek, defaultCalendar)


    return dateFormat.format(resultDate?.time ?: 0)
}


fun NextChargeInfo.formatDuration(withPadding: Boolean): String {

    // duration counts minutes, and null counts as 0. For example 125 gives "2:05", or "02:05" with
    // padding; 600 gives "10:00" either way.
    val duration: Long = chargeDay.duration?.toLong() ?: 0
    val hourAbsolute = duration.div(60)
    var hour = hourAbsolute.toString()
    if (hour.length == 1 && withPadding) {
        hour = "0" + hour
    }
    val minute = duration.rem(60).toString()

    return minute.let {
        when {
            //if not all digits are set
            it.length == 1 -> "$hour:0$it"
            else -> "$hour:$it"
        }
    }

}
