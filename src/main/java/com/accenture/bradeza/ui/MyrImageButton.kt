/*
 * Shows a disabled image button at 38% opacity and an enabled one at full opacity; the opacity
 * changes each time setEnabled is called.
 */
package com.accenture.bradeza.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

class MyrImageButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(
    context, attrs, defStyleAttr
) {
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            alpha = 1f
        } else {
            alpha = 0.38f
        }
    }

}
