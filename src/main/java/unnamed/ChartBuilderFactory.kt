/*
 * Maps a period name to a factory whose builder draws that period's bars on the given BarChart.
 * Callers pick the factory here, then call makeChartBuilder.
 */
package unnamed

import com.github.mikephil.charting.charts.BarChart

/**
 * [ChartBuilderFactory] to make chart's builder
 */
abstract class ChartBuilderFactory {
    abstract fun makeChartBuilder(): MileageChartBuilder

    companion object {
        @Throws(IllegalArgumentException::class)
        fun createFactory(period: String?, mileageChart: BarChart): ChartBuilderFactory {
            // Only "day", "week" and "month" are accepted; null or any other value, including
            // "year", throws IllegalArgumentException.
            return when (period) {
                "day" -> DayChartBuilderFactory(mileageChart)
                "week" -> WeekChartBuilderFactory(mileageChart)
                "month" -> MonthChartBuilderFactory(mileageChart)
                else -> throw IllegalArgumentException()
            }
        }
    }
}
