/*
 * Draws a row of page indicators for a ViewPager, one cell per page. The selected page is drawn as
 * a circle in the selected colour. Later pages are circles in the unselected colour, and earlier
 * pages are either such circles or a tinted check icon, depending on useCircles. The constructor
 * reads colours, radii, spacing, gravity and the circle flag from styled attributes.
 * computeFirstXY works out where the row starts whenever the page count or the view size changes,
 * and onDraw walks the row by translating the canvas one cell at a time. Of the page-change
 * callbacks, only onPageSelected does anything: it sets currentPosition, which triggers a redraw.
 */
package com.accenture.bradeza.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorRes
import androidx.viewpager.widget.ViewPager

import com.accenture.bradeza.R

import unnamed.getColor

class ViewPagerPageIndicator : View, ViewPager.OnPageChangeListener {

    /**
     * The width of a centred row depends on the page count, so changing it must recompute the
     * starting point before redrawing.
     */
    var pagerSize: Int = 0
        set(value) {
            field = value
            computeFirstXY()
            invalidate()
        }

    var currentPosition = 0
        set(value) {
            field = value
            invalidate()
        }

    @ColorRes
    var selectedIndicatorColor = R.color.colorRenault
        set(@ColorRes value) {
            field = value

            val color = getColor(resources, value)

            selectedPaint.color = color

            // mutate() gives this view its own drawable state, so the colour filter does not tint
            // other users of the same icon resource.
            checkIcon = checkIcon.mutate()
            checkIcon.setColorFilter(selectedPaint.color, PorterDuff.Mode.SRC_ATOP)

            invalidate()
        }

    @ColorRes
    var indicatorColor = R.color.colorPrimaryDark
        set(@ColorRes value) {
            field = value
            unselectedPaint.color = getColor(resources, value)
            invalidate()
        }

    private var gravity = Gravity.CENTER
    private var firstX = 0f
    private var firstY = 0f
    private var useCircles = true

    private val unselectedPaint: Paint = Paint()
    private val selectedPaint: Paint = Paint()
    private var checkIcon: Drawable
    private val unselectedRadius: Float
    private val selectedRadius: Float
    /**
     * Half the width of one cell: the larger of the two radii and half of the icon's width or
     * height, so every shape fits. Example: radii 4 and 6 with a 24x24 icon give 12, so each cell
     * is 24 px wide.
     */
    private var centerOffset: Float
    private val indicatorSpacing: Float

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        unselectedPaint.isAntiAlias = true
        selectedPaint.isAntiAlias = true

        // The indices 0 to 6 below are positions within the ViewPagerpageIndicator styleable.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ViewPagerpageIndicator, 0, 0)

        // The icon must be loaded before the try block, because the selectedIndicatorColor setter
        // mutates and tints it.
        checkIcon = resources.getDrawable(R.drawable.ic_check, context.theme)
        checkIcon.bounds = Rect(0, 0, checkIcon.intrinsicWidth, checkIcon.intrinsicHeight)

        try {
            // Assigning through the setters applies the paint colours and the icon tint straight
            // away.
            selectedIndicatorColor = array.getResourceId(4, R.color.colorRenault)
            indicatorColor = array.getResourceId(1, R.color.colorPrimaryDark)
            unselectedRadius = array.getDimension(3, resources.getDimension(R.dimen.pager_indicator_radius))
            selectedRadius = array.getDimension(5, resources.getDimension(R.dimen.pager_indicator_radius))
            centerOffset = Math.max(selectedRadius, unselectedRadius)
            centerOffset = Math.max(centerOffset, Math.max(checkIcon.intrinsicWidth / 2.0f, checkIcon.intrinsicHeight / 2.0f))
            indicatorSpacing = array.getDimension(6, resources.getDimension(R.dimen.pager_indicator_space))
            gravity = array.getInt(2, Gravity.CENTER)
            useCircles = array.getBoolean(0, true)
        } finally {
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until pagerSize has been set above zero.
        if (pagerSize != 0) {
            drawIndicators(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both coordinates of the start point depend on width and height, so they are recomputed
        // here.
        computeFirstXY()
    }

    /**
     * Scroll offsets are ignored, so the highlight jumps on selection rather than sliding.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private fun drawIndicators(canvas: Canvas?) {
        if (canvas != null) {
            canvas.save()
            canvas.translate(firstX, firstY)

            // The order of the when branches matters: the current page wins, later pages are
            // always circles, and only earlier pages can become the check icon.
            for (i in 0 until pagerSize) {
                when {
                    i == currentPosition -> canvas.drawCircle(centerOffset, centerOffset, selectedRadius, selectedPaint)
                    i > currentPosition -> canvas.drawCircle(centerOffset, centerOffset, unselectedRadius, unselectedPaint)
                    useCircles -> canvas.drawCircle(centerOffset, centerOffset, unselectedRadius, unselectedPaint)
                    else -> checkIcon.draw(canvas)
                }
                // Advances by one cell plus the spacing. The save/restore pair undoes all of these
                // translations.
                canvas.translate(2 * centerOffset + indicatorSpacing, 0f)
            }
            canvas.restore()
        }
    }

    /**
     * Example for a centred row: width 200, 3 pages, centerOffset 12 and spacing 8 give
     * wantedWidth 72 + 16 = 88, so firstX = 56. With height 50, firstY = 25 - 12 = 13, using
     * integer halving of the height.
     */
    private fun computeFirstXY() {
        val extraPaddingLeft: Float = when (gravity) {
            // Only exact LEFT or START values align to the start padding. Any other gravity, END
            // included, centres the row.
            Gravity.LEFT, Gravity.START -> paddingStart.toFloat()
            else -> {
                val wantedWidth = 2 * centerOffset * pagerSize + indicatorSpacing * (pagerSize - 1)
                ((width - wantedWidth) / 2)
            }
        }

        firstX = extraPaddingLeft
        firstY = height / 2 - centerOffset
    }
}
