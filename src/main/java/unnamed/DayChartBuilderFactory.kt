package unnamed

import com.github.mikephil.charting.charts.BarChart

/**
 * [DayChartBuilderFactory] to create day's chart builder
 */
class DayChartBuilderFactory(val mileageChart: BarChart) : ChartBuilderFactory() {
    /**
     * Each call returns a new day builder bound to the same chart.
     */
    override fun makeChartBuilder(): MileageChartBuilder = DayChartBuilder(mileageChart)
}
