package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * [MileageParser] to process mileage information in different cases
 */
abstract class MileageParser(val locale: Locale) {
    /**
     * Each subclass supplies its own period type and date range.
     */
    abstract fun makeMileageRequest(): MileageRequest

    /**
     * Method to build mileage request with input data
     *
     * @param type: type request (week, month, day)
     * @param format: simple date format pattern applied to the start/end of the period
     * @param date: end date of the period
     * @param rounderPrevious: function to get the start date from the current date
     *
     * @return mileage request
     */
    fun buildMileageRequest(type: String,
                            format: String,
                            date: Date,
                            rounderPrevious: (Date) -> Date): MileageRequest {
        // Both ends share one pattern and the parser's locale.
        val sdf = SimpleDateFormat(format, locale)

        val end = sdf.format(date)
        // Start is derived from the current time, not from date; only end uses the date argument.
        val start = sdf.format(rounderPrevious(Date()))

        return MileageRequest(type, start, end)
    }

    // convert map by day, month or year data to unit (weekly, yearly) data
    abstract fun toList(mileage: Mileage): List<RankItem>
}
