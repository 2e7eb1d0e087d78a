package unnamed

import com.github.mikephil.charting.charts.BarChart
import java.util.Locale

/**
 * [DayChartBuilder] to parse mileage to draw bar chart with 7 number of bar
 * (7 last days from current day)
 */
class DayChartBuilder(mileageChart: BarChart) : MileageChartBuilder(mileageChart) {

    override fun fillInChart(mileageList: List<RankItem>?, locale: Locale) {

        // Seven daily bars ending with today, each labelled with its day name and two-digit day of
        // month.
        fillInChart(
                mileageList = mileageList,
                locale = locale,
                numOfXPoints = 7,
                tFormat = "EEEEE dd",
                rounder = DateUtils::roundBeginDay,
                rounderPrevious = DateUtils::previousDayBegin
        )
    }
}
