package unnamed

/**
 * Writes a server time of day as the user reads it (12- or 24-hour clock).
 */
object TimeFormatHelper {

    /** [time] in [patternServer] (e.g. "0705" in "HHmm") written as "07:05" or "07:05 AM". */
    fun getUserFormatTime(is24HourFormat: Boolean, time: String, patternServer: String): String =
        DateHelper.getUserFormatTime(is24HourFormat, time, patternServer)
}
