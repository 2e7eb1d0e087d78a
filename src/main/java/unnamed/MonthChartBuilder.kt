/*
 * Draws seven bars labeled MM/yy, the current month and the six before it. The shared builder does
 * the fill, given the month-start rounder and the previous-month step.
 */
package unnamed

import com.github.mikephil.charting.charts.BarChart
import java.util.Locale

/**
 * [MonthChartBuilder] to parse mileage to draw bar chart within 7 last months
 */
class MonthChartBuilder(mileageChart: BarChart) : MileageChartBuilder(mileageChart) {

    override fun fillInChart(mileageList: List<RankItem>?, locale: Locale) {
        fillInChart(
                mileageList = mileageList,
                locale = locale,
                numOfXPoints = 7,
                tFormat = "MM/yy",
                rounder = DateUtils::roundBeginMonth,
                rounderPrevious = DateUtils::previousMonthBegin
        )
    }
}
