package unnamed

import android.graphics.Typeface
import com.accenture.bradeza.ui.barchart.MileageMarkerView
import com.accenture.bradeza.utils.FontUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.pelderio.carrepo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.content.ContextCompat

/**
 * [MileageChartBuilder] to process the mileage history and init and fill in chart
 * to draw bar chart
 */
abstract class MileageChartBuilder(val mileageChart: BarChart) {

    //region SETUP CHART VIEW

    /**
     * Method to set up chart before draw bar chart
     * @param noData: text message to show when no data
     */
    fun setUpChart(noData: String?) {
        // Regular app font, applied only to the x-axis labels below.
        val typeface: Typeface = FontUtils.getTypeface(mileageChart.context, FontUtils.RenaultFont.REGULAR)

        // set up marker view
        val markerView = MileageMarkerView(mileageChart.context).apply {
            // The marker keeps a reference to this chart view.
            chartView = mileageChart
        }
        mileageChart.marker = markerView
        mileageChart.setNoDataText(noData)

        mileageChart.description.isEnabled = false
        mileageChart.setDrawBarShadow(false)
        mileageChart.setDrawGridBackground(false)
        // A max visible value count of 0 means the numbers above the bars are never drawn.
        mileageChart.setMaxVisibleValueCount(0)

        // disable zooming and scaling
        mileageChart.setPinchZoom(false)
        mileageChart.isDoubleTapToZoomEnabled = false
        mileageChart.isScaleEnabled = false

        // set y axis
        with(mileageChart) {
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
        }
        with(mileageChart.axisLeft) {
            setDrawZeroLine(false)
            // Bars start from zero even though the left axis is hidden.
            axisMinimum = 0f
        }

        // Set up x axis
        with(mileageChart.xAxis) {
            position = XAxis.XAxisPosition.BOTTOM
            this.typeface = typeface
            setDrawGridLines(false)
        }

        // Hide legend
        with(mileageChart.legend) { isEnabled = false }
    }
    //endregion

    //region FILL IN DATA FOR CHART
    /**
     * Method to map mileage list to graph's data and assign to chart view
     *
     * @param mileageList: mileage history list [RankItem]
     * @param locale: current user's locale
     * @param numOfXPoints: number point are shown on x axis
     * @param tFormat: date pattern of the x axis labels
     * @param rounder: function to get the beginning of the current time unit from the current date
     * @param rounderPrevious: function to get the beginning of the previous time unit from a date
     */
    fun fillInChart(
            mileageList: List<RankItem>?,
            locale: Locale,
            numOfXPoints: Int,
            tFormat: String,
            rounder: (Date) -> Date,
            rounderPrevious: (Date) -> Date) {

        // Keys on the exact date, so an item only matches a bar when its date equals what the
        // rounders return; duplicate dates keep the last distance.
        val mapDistance = mileageList?.associate { it.date to it.distance.toFloat() }

        val xAxisDataMap = mutableMapOf<Float, Date>()
        val barData: MutableList<BarEntry> = mutableListOf()

        // Carries the start of each period from one pass to the next; its first value is always
        // replaced.
        var timestampRanger = Date()

        // Walks from the newest period back in time: with 7 points, x = 0 fills index 6, then 5,
        // down to 0.
        for (x in 0..numOfXPoints - 1) {
            val index = numOfXPoints - 1 - x

            // Index numOfXPoints - 1 only occurs at x = 0, so every later pass steps back one unit
            // from the previous period.
            timestampRanger = when (index) {
                numOfXPoints - 1 -> rounder(Date()) // last bar is the current time unit
                else -> rounderPrevious(timestampRanger)
            }

            xAxisDataMap[index.toFloat()] = timestampRanger

            // Periods with no entry, or a null list, are drawn as zero-height bars.
            val distance = mapDistance?.get(timestampRanger) ?: 0f
            barData.add(BarEntry(index.toFloat(), distance))
        }

        // assign x axis data
        with(mileageChart.xAxis) {
            // One label per integer x position, matching the float keys of xAxisDataMap.
            granularity = 1f
            valueFormatter = DateAxisFormatter(
                    dates = xAxisDataMap,
                    pattern = tFormat,
                    locale = locale
            )
        }

        // create a dataset and give it a type
        mileageChart.apply {
            // Reuses the existing data set so the chart refreshes in place; only the first build
            // creates it and animates.
            if (data != null && data.dataSetCount > 0) {
                (data.getDataSetByIndex(0) as BarDataSet).apply {
                    values = barData
                }
                data.notifyDataChanged()
                notifyDataSetChanged()
            } else {
                val set = BarDataSet(barData, "").apply {
                    setDrawIcons(false)
                    context?.let { setColors(ContextCompat.getColor(it, R.color.colorAccent)) }
                    highLightAlpha = 255
                    context?.let { highLightColor = ContextCompat.getColor(it, com.accenture.bradeza.R.color.colorRenault) }
                }

                data = BarData(set).apply {
                    setValueTextSize(10f)
                    // Bar width is in x-axis units, so each bar fills a fifth of its one-unit
                    // slot.
                    barWidth = 0.2f
                    isHighlightEnabled = true
                    setValueTextSize(10f)
                }
                animateY(400)
            }
        }
    }

    abstract fun fillInChart(mileageList: List<RankItem>?, locale: Locale)
    //endregion


    /**
     * [IAxisValueFormatter] to set data for x axis
     *
     * @param dates: data for x axis
     * @param pattern: pattern of chart's label
     * @param locale: current user's locale
     */
    internal class DateAxisFormatter(
            private val dates: Map<Float, Date>,
            private val pattern: String,
            private val locale: Locale
    ) : IAxisValueFormatter {
        private val format = SimpleDateFormat(pattern, locale)

        // The exact axis value is the lookup key, so labels only resolve at the integer positions
        // set above.
        override fun getFormattedValue(value: Float, axis: AxisBase): String = format.format(dates[value])
    }
}
