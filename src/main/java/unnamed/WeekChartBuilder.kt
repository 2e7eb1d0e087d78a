package unnamed

import com.github.mikephil.charting.charts.BarChart
import java.util.Locale

/**
 * [WeekChartBuilder] to parse mileage to draw bar chart with the last 5 weeks
 */
class WeekChartBuilder(mileageChart: BarChart) : MileageChartBuilder(mileageChart) {

    override fun fillInChart(mileageList: List<RankItem>?, locale: Locale) {
        // Five weekly bars ending with the current week, each labelled with its start day and
        // short month name.
        fillInChart(
                mileageList = mileageList,
                locale = locale,
                numOfXPoints = 5,
                tFormat = "dd MMM",
                rounder = DateUtils::roundBeginWeek,
                rounderPrevious = DateUtils::previousWeekBegin
        )
    }
}
