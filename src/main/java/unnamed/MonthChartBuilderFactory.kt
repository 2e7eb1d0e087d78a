package unnamed

import com.github.mikephil.charting.charts.BarChart

/**
 * [MonthChartBuilderFactory] to create month's chart builder
 */
class MonthChartBuilderFactory(val mileageChart: BarChart) : ChartBuilderFactory() {
    /**
     * Each call returns a new month builder bound to the same chart.
     */
    override fun makeChartBuilder(): MileageChartBuilder = MonthChartBuilder(mileageChart)
}
