/*
 * Styles a rounded button from two flags, light and electric. They are set from XML attributes at
 * construction and can be changed later through the properties. Each change rebuilds the
 * background and text colour through ButtonStyle. setEnabled sets the opacity from two integer
 * resources.
 */
package com.accenture.bradeza.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import com.accenture.bradeza.R
import unnamed.ButtonStyle

/**
 * A rounded button with light and electric styles.
 */
class MyrRoundedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Setting either flag restyles the button at once, so the style always matches both current
     * values.
     */
    var isLight = false
        set(value) {
            field = value
            updateButtonStyle()
        }
    var isElectric = false
        set(value) {
            field = value
            updateButtonStyle()
        }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.MyrRoundedButton, defStyleAttr, 0)
        try {
            // Each of these setters calls updateButtonStyle, so construction styles the button
            // twice, and the first pass sees isElectric still false.
            isLight = array.getBoolean(1, false)
            isElectric = array.getBoolean(0, false)
        } finally {
            array.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val typedValue = TypedValue()
        if (enabled) {
            // The resource is read with TypedValue and taken as a float, so the alpha comes from
            // resources rather than being fixed in code.
            resources.getValue(R.integer.alpha_button_enable, typedValue, true)
        } else {
            resources.getValue(R.integer.alpha_button_disable, typedValue, true)
        }
        alpha = typedValue.float
    }

    private fun updateButtonStyle() {
        // ButtonStyle returns a drawable and a text colour pair, which are unpacked here.
        val (drawable, textColor) = ButtonStyle.newInstance(isElectric, isLight, resources)
        background = drawable

        setTextColor(textColor)

    }
}
