/*
 * Passes every scroll-position change of the ScrollView to an optional listener. The listener gets
 * the same horizontal and vertical positions, old and new, after the base class has handled the
 * change.
 */
package com.accenture.bradeza.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import unnamed.OnScrollChangedListener

/*
Custom scroll view to observe for the view to change state while scroll
 */
class CustomScrollView : ScrollView {

    var onScrollChangedViewListener: OnScrollChangedListener? = null

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    override fun onScrollChanged(horiz: Int, vert: Int, oldHoriz: Int, oldVert: Int) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert)
        // With no listener set, scrolls are handled only by the base class.
        if (onScrollChangedViewListener != null) {
            onScrollChangedViewListener!!.onScrollChanged(
                horiz, vert, oldHoriz, oldVert
            )
        }
    }
}
