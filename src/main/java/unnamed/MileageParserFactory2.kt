/*
 * Creates MonthMileageParser2 instances that use the locale given at construction.
 */
package unnamed

import java.util.Locale

class MileageParserFactory2(val locale: Locale) : MileageParserFactory() {

    override fun makeMileageParser(): MileageParser {
        return MonthMileageParser2(locale)
    }
}
