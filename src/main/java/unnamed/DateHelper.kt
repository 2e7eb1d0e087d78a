package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * Every call builds its own SimpleDateFormat, which is not thread-safe, so no formatter is shared
 * between threads.
 */
class DateHelper {
    companion object {
        /**
         * Date to String.
         *
         * @param date:    Date to convert.
         * @param pattern: Format.
         * @return String converted.
         */
        fun dateToString(date: Date, pattern: String): String? {
            var dateFormat: SimpleDateFormat? = null
            try {
                // Output follows the device's default locale, so month and day names vary by
                // device.
                dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                return dateFormat.format(date)
            } catch (e: ParseException) {
            }
            return null
        }

        /**
         * String to Date.
         *
         * @param strDate: Date to convert.
         * @param pattern: Format.
         * @return Date converted.
         */
        fun stringToDate(strDate: String?, pattern: String): Date? {
            var date: Date? = null
            var dateFormat: SimpleDateFormat? = null
            try {
                dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                if (strDate != null) date = dateFormat.parse(strDate)
            } catch (e: ParseException) {
            }
            return date
        }

        /**
         * Create a date with the current day, and set hours and minutes
         *
         * @param hour
         * @param minutes
         * @return
         */
        fun offsetHourWithCurrentDate(hour: Int?, minutes: Int?): Date {
            // A null hour or minute counts as zero. For example, 9 and 30 give 32,400,000 +
            // 1,800,000 = 34,200,000 ms after today's local midnight.
            val msecHours = if (hour == null) 0 else hour * 60 * 60 * 1000
            val msecMinutes = if (minutes == null) 0 else minutes * 60 * 1000
            val date = roundBeginDay(Date())
            return Date(date.time + (msecHours + msecMinutes))
        }

        /**
         * Facade of `isWithinRange` with params in hour + minutes
         *
         * @param hourBegin
         * @param minutesBegin
         * @param hourEnd
         * @param minutesEnd
         * @param testDate     by default `Date()` but can be force to be tested
         * @return `true` - if `testDate` is contained in the range of  [`hourBegin`+`minutesBegin`:`hourEnd`+`minutesEnd`]
         */
        fun checkInsideRangeFacade(
            hourBegin: Int?,
            minutesBegin: Int?,
            hourEnd: Int?,
            minutesEnd: Int?,
            testDate: Date = Date()
        ): Boolean? {
            // Both bounds fall on today's date. A range such as 22:00 to 02:00 therefore has its
            // end before its start, and no date falls inside it.
            val d1 = offsetHourWithCurrentDate(hourBegin, minutesBegin)
            val d2 = offsetHourWithCurrentDate(hourEnd, minutesEnd)
            return isWithinRange(d1, d2, testDate)
        }

        /**
         * Tests whether given date is within startDate and endDate range
         *
         * @param startDate
         * @param endDate
         * @param testDate  by default `Date` but can be forced
         * @return True if testDate is later than or equal to startDate, and earlier than or equal to
         * endDate. False if date is earlier than startDate or later than endDate
         */
        fun isWithinRange(
            startDate: Date?,
            endDate: Date?,
            testDate: Date
        ): Boolean? {
            // A null bound gives null rather than false, so callers can tell "unknown" apart from
            // "outside".
            if (startDate == null) {
                return null
            }
            if (endDate == null) {
                return null
            }
            // Both ends are inclusive: a testDate equal to the start or the end returns true.
            return !testDate.before(startDate) && !testDate.after(endDate)
        }

        /**
         * @param date
         * @return A new date with the same day but hours at midnight
         */
        fun roundBeginDay(date: Date): Date {
            // Uses the default time zone, so the result is local midnight of the date's local day.
            val calendar = Calendar.getInstance().clone() as Calendar
            calendar.timeInMillis = date.time
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
            return Date(calendar.timeInMillis)
        }

        /**
         * Parse the [time] with the [format], with UTC TimeZone.
         *
         * @param time   the time
         * @param format the format
         * @param locale lang used for parsing
         * @return the parsed calendar, or null if an error occurs
         */
        @JvmStatic
        @JvmOverloads
        fun getUtcCalendar(time: String, format: String, locale: Locale = Locale.getDefault()): Calendar? {
            var calendar: Calendar? = null
            try {
                val utcCalendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"))
                val sdf = SimpleDateFormat(format, locale)
                // The pattern is read as UTC rather than device time. "10:00" parses to 10:00 UTC.
                sdf.timeZone = utcCalendar.timeZone
                utcCalendar.time = sdf.parse(time)
                calendar = utcCalendar
            } catch (e: ParseException) {
                // An unparseable time gives null. So does an invalid pattern, which makes the
                // SimpleDateFormat constructor throw IllegalArgumentException.
                e.localizedMessage
            } catch (e: IllegalArgumentException) {
                e.localizedMessage
            }

            return calendar
        }

        /**
         * Parse a String to get the Hour in a better format. For example "25" return "00h25".
         *
         * @param minute the String who contains a minute.
         * @return the String which contains the hour formatted.
         */
        fun getHourFromMinute(minute: String): String? {
            // Only minutes are parsed and the hour stays 0, so "25" gives "00h25". Lenient parsing
            // rolls larger values into hours: "90" gives "01h30".
            val sdfMinute = SimpleDateFormat("mm")
            try {
                val date = sdfMinute.parse(minute)
                val sdfHour = SimpleDateFormat("HH'h'mm")
                return sdfHour.format(date)
            } catch (e: ParseException) {
                e.localizedMessage
            }

            return null
        }

        /**
         * @param is24HourFormat user phone locale settings
         * @param time           the input time, must have even lenght, ie: 1130 means 11h30.
         * @param patternServer  the format of the input time, prefers using "HHmm" or simple concatenation of "HH" + "mm"
         * @return time formated
         */
        @JvmStatic
        fun getUserFormatTime(
            is24HourFormat: Boolean,
            time: String,
            patternServer: String
        ): String {
            val calendar = Calendar.getInstance()
            try {
                val serverTimeLength = time.length
                // The input is applied only when its length equals the pattern's length. Otherwise
                // the current time is formatted.
                if (serverTimeLength == patternServer.length) {
                    // The string is split in half. For example, "1130" gives hour 11 and minute
                    // 30.
                    val partLength = time.length / 2
                    val hour = time.substring(0, partLength).toInt()
                    val min = time.substring(partLength, serverTimeLength).toInt()
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, min)
                }
            } catch (e: NumberFormatException) {
                // parse error falls back to now
            }

            return getFormattedHourMinute(is24HourFormat, calendar)
        }

        fun getFormattedHourMinute(is24HourFormat: Boolean, calendar: Calendar): String {
            val patternUser = getPatternHourMinute(is24HourFormat)
            val sdfUser = SimpleDateFormat(patternUser, Locale.getDefault())
            return sdfUser.format(calendar.time)
        }

        fun getFormattedHourMinute(is24HourFormat: Boolean, date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            return getFormattedHourMinute(is24HourFormat, calendar)
        }

        /**
         * Converts a [duration] expressed in minutes to a string.
         *
         * @return a string of this form: "01h35min" or "15min"
         */
        fun getUserDuration(duration: Int): String {
            // 95 gives 1 hour and 35 minutes, so "01h35min". Durations under 60 drop the hour
            // part: 15 gives "15min".
            val hours = duration / 60
            val minutes = duration % 60
            return if (hours == 0) String.format(
                Locale.getDefault(),
                "%02dmin",
                minutes
            ) else String.format(
                Locale.getDefault(),
                "%02dh%02dmin",
                hours,
                minutes
            )
        }

        fun getPatternHourMinute(is24HourFormat: Boolean): String {
            // "hh" runs 01 to 12, and "aa" adds the AM/PM marker.
            return if (is24HourFormat) "HH:mm" else "hh:mm aa"
        }
    }
}
