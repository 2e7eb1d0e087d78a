package unnamed

import com.github.mikephil.charting.charts.BarChart

/**
 * [WeekChartBuilderFactory] to create week's chart builder
 */
class WeekChartBuilderFactory(val mileageChart: BarChart) : ChartBuilderFactory() {
    /**
     * Each call returns a new week builder bound to the same chart.
     */
    override fun makeChartBuilder(): MileageChartBuilder = WeekChartBuilder(mileageChart)
}
