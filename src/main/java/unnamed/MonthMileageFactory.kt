package unnamed

import java.util.Locale

/**
 * [MonthMileageFactory] to create month mileage history request factory
 */
class MonthMileageFactory(val locale: Locale) : MileageParserFactory() {
    /**
     * Each call returns a new month parser using the stored locale.
     */
    override fun makeMileageParser(): MileageParser = MonthMileageParser(locale)
}
