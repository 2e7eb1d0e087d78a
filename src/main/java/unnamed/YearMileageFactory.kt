package unnamed

import java.util.Locale

/**
 * [YearMileageFactory] to create the request of the last year's mileage, by month
 */
class YearMileageFactory(val locale: Locale) : MileageParserFactory() {
    override fun makeMileageParser(): MileageParser = MonthMileageParser2(locale)
}
