/*
 * Weekly MileageParser: its request uses the "day" unit, the yyyyMMdd pattern, the current date
 * and KamTimeUtils.previousWeeks with a count of 4, and toWeekList builds the rank items.
 */
package unnamed

import java.util.Date
import java.util.Locale

/**
 * Creates ranked mileage content (weekly)
 */
class WeekMileageParser(locale: Locale) : MileageParser(locale) {

    override fun makeMileageRequest(): MileageRequest {
        return buildMileageRequest("day", "yyyyMMdd", Date(), { x -> KamTimeUtils.previousWeeks(x, 4) })
    }

    override fun toList(mileage: Mileage): List<RankItem> {
        return mileage.toWeekList(locale)
    }
}
