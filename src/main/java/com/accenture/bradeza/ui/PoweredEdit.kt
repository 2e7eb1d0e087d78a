package com.accenture.bradeza.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * An input field whose end icon (its end compound drawable) can be touched: touches on the icon go
 * to [setOnIconClickedListener]'s listener instead of the text.
 */
class PoweredEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                            defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle) :
    TextInputEditText(context, attrs, defStyleAttr) {

    fun interface OnIconClickedListener {
        fun onIconClicked(event: MotionEvent)
    }

    private var iconListener: OnIconClickedListener? = null

    fun setOnIconClickedListener(listener: OnIconClickedListener?) {
        iconListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = iconListener
        val icon = compoundDrawablesRelative[2] ?: compoundDrawables[2]
        if (listener != null && icon != null && event.x >= width - paddingEnd - icon.bounds.width()) {
            listener.onIconClicked(event)
            return true
        }
        return super.onTouchEvent(event)
    }
}
