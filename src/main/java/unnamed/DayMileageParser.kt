/*
 * Builds a "day" request covering the past week as yyyyMMdd strings, and turns a Mileage into
 * per-day RankItems.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * [DayMileageParser] to process mileage information for day case
 */
internal class DayMileageParser(locale: Locale) : MileageParser(locale) {
    override fun makeMileageRequest(): MileageRequest {
        val type = "day"

        val pattern = "yyyyMMdd"
        val sdf = SimpleDateFormat(pattern, locale)

        // Start is the same clock time seven days back, so an end on the 15th gives a start on the
        // 8th.
        val end = sdf.format(Date())
        // one week before now
        val start = sdf.format(Date().time - 7 * 86400 * 1000f)

        return MileageRequest(type, start, end)
    }

    override fun toList(mileage: Mileage): List<RankItem> {
        return mileage.toDayList(locale)
    }
}
