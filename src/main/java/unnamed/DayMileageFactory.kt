package unnamed

import java.util.Locale

/**
 * [DayMileageFactory] to create day mileage history request factory
 */
class DayMileageFactory(val locale: Locale) : MileageParserFactory() {
    /**
     * Each call returns a new day parser using the stored locale.
     */
    override fun makeMileageParser(): MileageParser = DayMileageParser(locale)
}
