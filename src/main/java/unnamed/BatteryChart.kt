/*
 * Kotlin extensions that style a PieChart as a 270-degree battery gauge and fill it with a charge
 * level. setupElectricAutonomy sets the look once: a thin ring, with no legend, entry labels,
 * rotation or tap highlight. applyBatteryLevel then replaces the data with a filled slice and an
 * empty slice and redraws.
 */
package unnamed

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.accenture.bradeza.utils.FontUtils
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.pelderio.batteryui.R

fun PieChart.applyBatteryLevel(level: Int) {
    // Levels below 0 or above 100 return without touching the chart, so it keeps whatever data it
    // had.
    if(level < 0) return

    if (level <= 100) {

        // For level 30 the slices are 30 and 70, matched in order to the two colors below.
        val entries = listOf(
            PieEntry(level.toFloat()),
            PieEntry((100 - level).toFloat())
        )

        val colors = listOf(
            ContextCompat.getColor(this.context, R.color.white),
            ContextCompat.getColor(this.context, com.accenture.bradeza.R.color.elecGray)
        )

        val dataSet = PieDataSet(entries, "Battery level")
        dataSet.apply {
            setDrawIcons(false)
            setDrawValues(false)
            sliceSpace = 0f
            selectionShift = 0f
            this.colors = colors
        }

        val data = PieData(dataSet)
        data.apply {
            isHighlightEnabled = false
            setValueFormatter(null)
        }

        this.apply {
            setData(data)
            invalidate()
        }
    }
}

fun PieChart.setupElectricAutonomy() {
    this.apply {
        setUsePercentValues(true)
        description?.isEnabled = false

        //rendering
        isDrawHoleEnabled = true
        setHoleColor(Color.TRANSPARENT)
        // Hole radius is a percentage of the chart radius, so 95 leaves a ring 5 percent thick.
        holeRadius = 95f
        setTransparentCircleRadius(95f) // transparent ci outside the pie chart
        isRotationEnabled = false
        isHighlightPerTapEnabled = false
        // The pie spans 270 degrees starting at 135, which leaves a 90-degree gap.
        maxAngle = 270f
        rotationAngle = 135f
        setCenterTextOffset(0f, -20f)

        // legend
        legend?.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            xEntrySpace = 7f
            yEntrySpace = 0f
            yOffset = 0f
            isEnabled = false
        }

        // entry label styling
        setEntryLabelColor(Color.WHITE)
        setEntryLabelTypeface(FontUtils.getTypeface(this.context, FontUtils.RenaultFont.REGULAR))
        setEntryLabelTextSize(12f)
        setDrawEntryLabels(false)


    }
}
