/*
 * Chooses the per-period MileageParserFactory from a period name. The returned factory's
 * makeMileageParser gives the parser that builds requests and converts responses.
 */
package unnamed

import java.util.Locale

/**
 * [MileageParserFactory] to make different mileage parser for diff cases
 */
abstract class MileageParserFactory {
    abstract fun makeMileageParser(): MileageParser

    companion object {
        @Throws(IllegalArgumentException::class)
        fun createFactory(period: String?, locale: Locale): MileageParserFactory {
            // Accepts "day", "week", "month" and "year"; null or any other string throws
            // IllegalArgumentException.
            return when (period) {
                "day" -> DayMileageFactory(locale)
                "week" -> WeekMileageFactory(locale)
                "month" -> MonthMileageFactory(locale)
                "year" -> YearMileageFactory(locale)
                else -> throw IllegalArgumentException()
            }
        }
    }
}
