/*
 * Lets vertical drags resize a bottom view between a minimum height (its height when first
 * measured) and a maximum (that height plus the header's height). onInterceptTouchEvent decides on
 * each move whether to claim the gesture and records the decision in catchEvent. onTouchEvent then
 * feeds the vertical deltas to reajustBottomHeight, and on release verifiedScrollState animates to
 * the maximum or minimum, depending on which side of the middle height the view is. Progress goes
 * to lScrollingCustom as a percentage, and finished animations are reported through onMaxScrolled
 * or onMinScrolled. oldX and oldY are shared by both touch methods, with -1 meaning that no
 * gesture is being tracked. viewPager, bottomViewGroup, header and trackablePagerAdapter must be
 * assigned from outside.
 */
package com.accenture.bradeza.ui.navigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.accenture.bradeza.R

import java.util.WeakHashMap

import kotlin.math.abs
import kotlin.math.roundToInt

import unnamed.RegisteredFragmentPagerAdapter
import unnamed.ScrollBoundaryListener

class BottomExpandingLayout : ConstraintLayout {

    var viewPager: ViewPager? = null

    var bottomViewGroup: View? = null
    var header: View? = null
    /**
     * These three heights stay 0 until the first intercepted event finds both header and
     * bottomViewGroup set.
     */
    var mMaxHeight: Int = 0
    var mMinHeight: Int = 0
    var mMiddleHeight: Int = 0

    var lScrollingCustom: ScrollBoundaryListener? = null
    lateinit var bottomParams: ViewGroup.LayoutParams

    /**
     * Written by onInterceptTouchEvent and read by onTouchEvent to decide whether move deltas
     * resize the bottom view.
     */
    var catchEvent: Boolean = false
    var isActive: Boolean = true
    var maxAnimationDuration = 250

    var oldX: Float = -1f
    var oldY: Float = -1f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        if (!isActive || ev == null) return super.onInterceptTouchEvent(ev)

        // The heights are measured lazily and only once, unless the bottom view still measured 0.
        // Example: a bottom view of 200 and a header of 300 give min 200, max 500 and middle 350.
        if (mMinHeight == 0) {
            val bottomView = bottomViewGroup
            val headerLayout = header
            if (headerLayout != null && bottomView != null) {
                mMinHeight = bottomView.height
                mMaxHeight = headerLayout.height + mMinHeight
                mMiddleHeight = mMinHeight + ((mMaxHeight - mMinHeight) / 2)
            }
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {

                // The first touch point is kept only when no gesture is already being tracked.
                if (oldX == -1f && oldY == -1f) {
                    oldX = ev.x
                    oldY = ev.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                oldX = -1f
                oldY = -1f
                catchEvent = false
            }
            MotionEvent.ACTION_MOVE -> {
                // The claim is re-decided on every move, so one rejected move clears an earlier
                // claim.
                catchEvent = false

                val diffX = ev.x - oldX
                val diffY = ev.y - oldY

                oldX = ev.x
                oldY = ev.y

                // A move counts as a click if both deltas are under 4 px. It counts as horizontal
                // if x moved more than 1 px and at least half as far as y. Example: diffX 3 and
                // diffY 5 is horizontal, because 3 >= 2.5.
                val inClick = abs(diffX) < 4 && abs(diffY) < 4
                val horizontalmove = abs(diffX) > 1 && abs(diffX) >= (abs(diffY) / 2f)

                favoritesButton = retrieveFavoriteButton()
                // Moves over the current page's favourites toggle are never intercepted, so the
                // button keeps its own touches.
                if (isInsideView(favoritesButton, ev.rawX, ev.rawY)) return false

                if (bottomViewGroup != null && viewPager != null) {

                    // When fully expanded, only vertical, non-click moves in a band 160 to 220 dp
                    // below the layout's top are claimed. Otherwise, any non-horizontal move over
                    // the ViewPager is claimed.
                    catchEvent = if (isFullScrolled()) {
                        ev.y > resources.displayMetrics.density * 160 && ev.y < resources.displayMetrics.density * 220 && !horizontalmove && !inClick
                    } else {
                        isInsideView(viewPager, ev.rawX, ev.rawY) && !horizontalmove
                    }
                }

                // Returning true sends the rest of the gesture to onTouchEvent.
                return catchEvent
            }
        }
        return false
    }

    var favoritesButton: ToggleButton? = null
    /**
     * Keyed by the fragment's hashCode, so findViewById runs only until a button has been found
     * for that fragment.
     */
    private val buttonCache = WeakHashMap<Int, ToggleButton?>()

    private fun retrieveFavoriteButton(): ToggleButton? {
        val view = viewPager
        if (view != null) {
            val position = view.currentItem

            val pagerAdapter = trackablePagerAdapter
            if (pagerAdapter != null) {

                val fragment = pagerAdapter.getRegisteredFragment(position)
                if (fragment != null) {

                    val cachedButton: ToggleButton? = buttonCache[fragment.hashCode()]
                    val tb: ToggleButton? = if (cachedButton == null) {
                        fragment.view?.findViewById<ToggleButton>(R.id.buttonAdd)

                    } else {
                        cachedButton
                    }

                    if (tb != null) {
                        buttonCache[fragment.hashCode()] = tb
                    }

                    return tb
                }
            }
        }
        return null
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, using inclusive ranges
     * widened by offSet on every side.
     */
    private fun isInsideView(view: View?, x: Float, y: Float, offSet: Int = 0): Boolean {
        if (view == null) return false

        val locationView = IntArray(2)
        view.getLocationOnScreen(locationView)

        val intRangeX = (locationView[0] - offSet)..(locationView[0] + view.width + offSet)
        val intRangeY = (locationView[1] - offSet)..(locationView[1] + view.height + offSet)

        return x.toInt() in intRangeX && y.toInt() in intRangeY
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (!isActive) return super.onTouchEvent(event)

        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {

                if (catchEvent) {
                    // A downward finger movement gives a positive diff, which shrinks the bottom
                    // view because the new height is the current height minus diff.
                    val diff = event.y - oldY
                    oldY = event.y
                    reajustBottomHeight(diff.roundToInt())
                }

                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                oldX = -1f
                oldY = -1f

                if (catchEvent) {
                    // Only a gesture this layout claimed snaps to the maximum or minimum on
                    // release.
                    verifiedScrollState()
                }

                catchEvent = false
            }
            else -> super.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    fun reajustBottomHeight(diff: Int) {
        bottomViewGroup?.let { bottomView ->

            if (!::bottomParams.isInitialized) bottomParams = bottomView.layoutParams

            // Example: at height 300, diff -50 gives 350, which lies within the bounds. A diff of
            // 150 would give 150, which is clamped to mMinHeight.
            val newHeight = bottomView.height - diff

            when {
                newHeight < mMinHeight -> bottomParams.height = mMinHeight
                newHeight > mMaxHeight -> bottomParams.height = mMaxHeight
                else -> bottomParams.height = newHeight
            }

            calculatedPercentage(bottomParams.height)
            // Reassigning layoutParams is what makes the new height take effect through a new
            // layout pass.
            bottomViewGroup?.layoutParams = bottomParams
        }
    }

    fun adjustSizeToMax() {
        bottomViewGroup?.let { bottomView ->

            if (!::bottomParams.isInitialized) bottomParams = bottomView.layoutParams

            // Each animation frame writes the interpolated height into the shared params and
            // reports the percentage, just as a drag does.
            val valueAnimator = ValueAnimator.ofInt(bottomView.height, mMaxHeight)
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    bottomParams.height = animator.animatedValue as Int
                    bottomViewGroup?.layoutParams = bottomParams
                    calculatedPercentage(animator.animatedValue as Int)
                }
            })

            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    lScrollingCustom?.onMaxScrolled()
                }
            })

            valueAnimator.duration = calculatedAnimationDuration(bottomView, true).toLong()
            valueAnimator.start()
        }
    }

    fun adjustSizeToMin() {
        bottomViewGroup?.let { bottomView ->

            if (!::bottomParams.isInitialized) bottomParams = bottomView.layoutParams

            val valueAnimator = ValueAnimator.ofInt(bottomView.height, mMinHeight)
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animator: ValueAnimator) {
                    bottomParams.height = animator.animatedValue as Int
                    bottomViewGroup?.layoutParams = bottomParams
                    calculatedPercentage(animator.animatedValue as Int)
                }
            })

            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    lScrollingCustom?.onMinScrolled()
                }
            })

            valueAnimator.duration = calculatedAnimationDuration(bottomView, false).toLong()
            valueAnimator.start()
        }
    }

    fun verifiedScrollState() {

        bottomViewGroup?.let { bottomView ->


            if (!::bottomParams.isInitialized) bottomParams = bottomView.layoutParams

            // A height exactly at the middle collapses to the minimum.
            if (bottomView.height > mMiddleHeight) {
                adjustSizeToMax()
            } else {
                adjustSizeToMin()
            }
        }
    }

    fun calculatedPercentage(newHeight: Int) {
        // Integer percentage of the way from min to max. Example: 350 with min 200 and max 500
        // gives 150 * 100 / 300 = 50.
        val percentage = (((newHeight - mMinHeight) * 100) / (mMaxHeight - mMinHeight))
        lScrollingCustom?.onScrollChanged(percentage)
    }

    /**
     * Anything within 5 px of the maximum counts as fully expanded. bottomViewGroup must be set;
     * onInterceptTouchEvent checks this before calling.
     */
    fun isFullScrolled() = bottomViewGroup!!.height >= mMaxHeight - 5

    /**
     * The duration scales with the remaining distance, measured against half the range, so it can
     * exceed maxAnimationDuration. Example: max 500, middle 350, expanding from 400 gives 250 *
     * 100 / 150 = 166 ms, while collapsing from 500 gives 250 * 300 / 150 = 500 ms.
     */
    fun calculatedAnimationDuration(currentBottom: View, isBigger: Boolean): Int {

        if (isBigger)
            return maxAnimationDuration * (mMaxHeight - currentBottom.height) / (mMaxHeight - mMiddleHeight)
        else
            return maxAnimationDuration * (currentBottom.height - mMinHeight) / (mMiddleHeight - mMinHeight)
    }

    /**
     * Used only to find the current page's fragment when looking up its favourites toggle. If it
     * is null, that toggle is not excluded from interception.
     */
    var trackablePagerAdapter: RegisteredFragmentPagerAdapter? = null

}
