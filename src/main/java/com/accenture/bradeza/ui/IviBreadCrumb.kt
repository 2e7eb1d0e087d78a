/*
 * Draws a four-dot progress bar with three connectors between the dots. onSizeChanged works out
 * the connector length and the vertical offset from the view's size. onDraw then walks left to
 * right, drawing each dot and the connector after it. The current step gets the circled dot,
 * earlier steps get filled dots and later steps get gray dots. Each connector uses the primary
 * paint once its left dot is passed, and gray otherwise. setBlue swaps the highlight drawables and
 * the primary colour, and setStep moves the highlight; both redraw.
 */
package com.accenture.bradeza.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.accenture.bradeza.R
import androidx.core.content.res.ResourcesCompat

/**
 * Bread crumb to indicate progress.
 */
class IviBreadCrumb @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * The current step, in [1, 4].
     */
    private var step = 1

    private val circleSize = resources.getDimension(R.dimen.circle_size)

    private val dotWithoutCircle: Drawable
    private var yellowDotWithCircle: Drawable? = null
    private var yellowDotWithoutCircle: Drawable? = null

    /**
     * -1 marks "not measured yet"; onDraw draws nothing until onSizeChanged replaces both values.
     */
    private var connectorLength = -1f
    private var verticalOffset = -1f
    private val primaryPaint: Paint
    private val grayPaint: Paint
    private val strokeWidth: Float

    init {
        // This drawable is asserted non-null, while the two highlight drawables are nullable and
        // are just skipped when missing.
        dotWithoutCircle = context.getDrawable(R.drawable.dot_without_circle)!!
        dotWithoutCircle.setBounds(0, 0, circleSize.toInt(), circleSize.toInt())

        yellowDotWithCircle = context.getDrawable(R.drawable.yellow_dot_with_circle)
        yellowDotWithCircle?.setBounds(0, 0, circleSize.toInt(), circleSize.toInt())

        yellowDotWithoutCircle = context.getDrawable(R.drawable.yellow_dot_without_circle)
        yellowDotWithoutCircle?.setBounds(0, 0, circleSize.toInt(), circleSize.toInt())

        primaryPaint = Paint()
        primaryPaint.color = ResourcesCompat.getColor(resources, R.color.colorRenault, null)
        grayPaint = Paint()
        grayPaint.color =ResourcesCompat.getColor(resources, R.color.colorLightGray, null)
        strokeWidth = resources.getDimension(R.dimen.one_dp)
        primaryPaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (connectorLength == -1f || verticalOffset == -1f) {
            return
        }

        // Draw vertically centered, paddingLeft
        canvas?.save()
        // Every later translate is relative to this origin, and restore at the end undoes them
        // all.
        canvas?.translate(paddingLeft.toFloat(), verticalOffset)

        if (step == 1) {
            yellowDotWithCircle?.draw(canvas)
        } else {
            yellowDotWithoutCircle?.draw(canvas)
        }
        // Each connector runs from the right edge of the current dot, at half the dot's height so
        // it is vertically centred.
        canvas?.drawLine(circleSize, circleSize / 2, circleSize + connectorLength, circleSize / 2, if (step == 1) grayPaint else primaryPaint)
        // Shifting by one dot plus one connector puts the origin at the left edge of the next dot.
        canvas?.translate(connectorLength + circleSize, 0f)

        if (step == 2) {
            yellowDotWithCircle?.draw(canvas)
        } else if (step < 2) {
            // A step below this dot's index means the dot is still ahead, so it is drawn with the
            // plain drawable.
            dotWithoutCircle.draw(canvas)
        } else {
            yellowDotWithoutCircle?.draw(canvas)
        }
        canvas?.drawLine(circleSize, circleSize / 2, circleSize + connectorLength, circleSize / 2, if (step <= 2) grayPaint else primaryPaint)
        canvas?.translate(connectorLength + circleSize, 0f)

        if (step == 3) {
            yellowDotWithCircle?.draw(canvas)
        } else if (step < 3) {
            dotWithoutCircle.draw(canvas)
        } else {
            yellowDotWithoutCircle?.draw(canvas)
        }
        canvas?.drawLine(circleSize, circleSize / 2, circleSize + connectorLength, circleSize / 2, if (step <= 3) grayPaint else primaryPaint)
        canvas?.translate(connectorLength + circleSize, 0f)

        if (step == 4) {
            yellowDotWithCircle?.draw(canvas)
        } else {
            dotWithoutCircle.draw(canvas)
        }
        canvas?.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Four dots share the width and the rest is split into three connectors; for example,
        // width 400, paddings 20 and 20 and a circle of 40 give 200 left over and connectors of
        // about 66.7.
        val availableWidth = width.toFloat() - (paddingLeft + paddingRight + 4 * circleSize)
        connectorLength = availableWidth / 3
        // height / 2 is integer division, so a height of 101 gives 50 - circleSize / 2.
        verticalOffset = height / 2 - circleSize / 2
    }

    /**
     * The blue drawables go into the fields named yellow, so onDraw needs no change; grayPaint and
     * the plain dot stay the same.
     */
    fun setBlue() {
        primaryPaint.color = ResourcesCompat.getColor(resources, R.color.colorZe, null)
        yellowDotWithCircle = context.getDrawable(R.drawable.blue_dot_with_circle)
        yellowDotWithCircle?.setBounds(0, 0, circleSize.toInt(), circleSize.toInt())
        yellowDotWithoutCircle = context.getDrawable(R.drawable.blue_dot_without_circle)
        yellowDotWithoutCircle?.setBounds(0, 0, circleSize.toInt(), circleSize.toInt())
        invalidate()
    }

    /*
     * Sets the step, between 1 and 4.
     */
    fun setStep(step: Int) {
        // The value is not range-checked; for example, step 5 draws the first three dots filled
        // with primary connectors, and the last dot plain, because only step 4 circles it.
        this.step = step
        invalidate()
    }
}
