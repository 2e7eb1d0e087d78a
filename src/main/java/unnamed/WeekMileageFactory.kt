package unnamed

import java.util.Locale

/**
 * [WeekMileageFactory] to create week's history requester factory
 */
class WeekMileageFactory(val locale: Locale) : MileageParserFactory() {
    /**
     * Each call returns a new week parser using the stored locale.
     */
    override fun makeMileageParser(): MileageParser = WeekMileageParser(locale)
}
