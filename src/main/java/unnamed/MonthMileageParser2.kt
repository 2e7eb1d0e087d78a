/*
 * Monthly MileageParser: its request uses the "month" unit, the yyyyMM pattern, the current date
 * and KamTimeUtils.previousYear, and toMonthList turns the results into rank items.
 */
package unnamed

import java.util.Date
import java.util.Locale

/**
 * Creates ranked mileage content (monthly)
 */
class MonthMileageParser2(locale: Locale) : MileageParser(locale) {

    override fun makeMileageRequest(): MileageRequest {
        return buildMileageRequest("month", "yyyyMM", Date(), KamTimeUtils::previousYear)
    }

    override fun toList(mileage: Mileage): List<RankItem> {
        return mileage.toMonthList(locale)
    }
}
