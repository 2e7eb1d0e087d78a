package unnamed

/**
 * Times of day and durations as the user reads them (12- or 24-hour clock).
 */
object TimeFormatUtils {

    /**
     * [time] in [patternServer] (e.g. "0930" in "HHmm") written as "09:30" or "09:30 AM"; a
     * null or unreadable time gives the current time.
     */
    fun getUserFormatTime(is24HourFormat: Boolean, time: String?, patternServer: String): String =
        DateHelper.getUserFormatTime(is24HourFormat, time ?: "", patternServer)

    /** [duration] minutes as "01h35min" or "15min". */
    fun getUserDuration(duration: Int): String = DateHelper.getUserDuration(duration)
}
