/*
 * Turns distance summaries into lists of RankItem totals per day, week or month. Each public list
 * method passes a date pattern and a DateUtils rounding function to a private helper. The helper
 * parses each summary's date text, drops entries that fail to parse, sorts them by time and sums
 * the distances of entries whose rounded dates match. Null data, attributes or summaries gives an
 * empty list.
 */
package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.DateUtils.roundBeginDay
import unnamed.DateUtils.roundBeginMonth
import unnamed.DateUtils.roundBeginWeek

data class Mileage(val data: SummaryData?) {
    private fun getSummaries(): List<SummariesItem>? {
        return data?.attributes?.summaries
    }

    /**
     * Parses each summary's day text. The fold starts each group at distance 0 with the rounded
     * key as its date, so two entries of 5 and 7 in the same week give one item dated at the week
     * start with distance 12.
     */
    private fun decompose(locale: Locale, format: String, additional: (Date) -> Date): List<RankItem>? {
        val summaries = getSummaries()
        val summaryMap = summaries?.map {
            val format = SimpleDateFormat(format, locale)

            try {
                // A ParseException gives the entry distance -1, so the filter below removes it.
                RankItem(format.parse(it.day), it.distance)
            } catch (e: ParseException) {
                RankItem(Date(), -1) // Just remove it
            }
        }
                ?.filter { it.distance != -1 }
                ?.sortedWith(DayEntryComparator())
        // Entries sharing a rounded date are merged into one item dated with the rounded date
        val distByDay = summaryMap?.groupingBy {
            val d = additional(it.date)
            d
        }?.fold({ key, _ -> RankItem(key, 0) }) { _, acc, item -> RankItem(acc.date, acc.distance + item.distance) }

        // groupingBy keeps keys in order of first appearance, so after the sort the totals come
        // out oldest first.
        return distByDay?.values?.toList()
    }

    /**
     * Parses the month text instead of the day text and merges with reduce rather than fold.
     */
    private fun decomposeMonth(locale: Locale, format: String, additional: (Date) -> Date): List<RankItem>? {
        val summaries = getSummaries()
        val summaryMap = summaries?.map {
            val format = SimpleDateFormat(format, locale)

            try {
                RankItem(format.parse(it.month), it.distance)
            } catch (e: ParseException) {
                RankItem(Date(), -1) // Just remove it
            }
        }
                ?.filter { it.distance != -1 }
                ?.sortedWith(MonthEntryComparator())
        // Entries sharing a rounded date are merged, the first one of a group is kept as it is
        val distByDay = summaryMap?.groupingBy {
            val d = additional(it.date)
            d
        }?.reduce { key, acc, item -> RankItem(key, acc.distance + item.distance) }

        return distByDay?.values?.toList()
    }

    fun toDayList(locale: Locale) = decompose(locale, "yyyyMMdd") {
        roundBeginDay(it)
    }.orEmpty()

    /**
     * Uses the same day parsing as toDayList and differs only in rounding, so all days of a week
     * are summed into one item.
     */
    fun toWeekList(locale: Locale) = decompose(locale, "yyyyMMdd") {
        roundBeginWeek(it)
    }.orEmpty()

    fun toMonthList(locale: Locale) = decomposeMonth(locale, "yyyyMM") {
        roundBeginMonth(it)
    }.orEmpty()

    /**
     * Orders by epoch milliseconds, oldest first, which fixes the order of the grouped output.
     */
    private class DayEntryComparator : Comparator<RankItem> {
        override fun compare(o1: RankItem, o2: RankItem): Int =
                compareValues(o1.date.time, o2.date.time)
    }

    private class MonthEntryComparator : Comparator<RankItem> {
        override fun compare(o1: RankItem, o2: RankItem): Int =
                compareValues(o1.date.time, o2.date.time)
    }
}
