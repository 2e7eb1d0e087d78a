/*
 * An edit text that shows a clear icon at its end while it holds text. onTextChanged adds or
 * removes the icon, and onTouchEvent empties the field when a touch is released over it.
 */
package com.accenture.myrenault.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * A text field with a clear icon at its end while it holds text; a tap on the icon empties it.
 */
class ClearableEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle) :
        AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon = ContextCompat.getDrawable(context, com.accenture.bradeza.R.drawable.ic_cancel_gray_24dp)

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // onTextChanged can run from the superclass constructor, before clearIcon is assigned, and
        // the safe call covers that.
        @Suppress("UNNECESSARY_SAFE_CALL")
        clearIcon?.let { setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (text.isNullOrEmpty()) null else it, null) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // The hit zone is the icon's width just inside the end padding: in a 300 px field with 16
        // px padding and a 24 px icon, x from 260 clears.
        if (icon != null && event.action == MotionEvent.ACTION_UP && event.x >= width - paddingEnd - icon.intrinsicWidth) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
