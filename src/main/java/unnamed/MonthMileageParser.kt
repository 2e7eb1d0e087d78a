/*
 * Builds a "month" request spanning about the past year as yyyyMM strings, and converts a Mileage
 * into per-month RankItems through toMonthList.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class MonthMileageParser(locale: Locale) : MileageParser(locale) {
    override fun makeMileageRequest(): MileageRequest {
        val type = "month"

        /*
        * format timestamp for date is period needed
        * start: "200505"
        * end: "201203"
        * */
        val pattern = "yyyyMM"
        val sdf = SimpleDateFormat(pattern, locale)

        // Start is now minus 365 days, so it usually falls in the same month one year back.
        val end = sdf.format(Date())
        // one year before now
        val start = sdf.format(Date().time - 365f * 86400 * 1000f)

        return MileageRequest(type, start, end)
    }

    override fun toList(mileage: Mileage): List<RankItem> {
        return mileage.toMonthList(locale)
    }
}
