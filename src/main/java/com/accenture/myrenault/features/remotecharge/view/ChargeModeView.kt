package com.accenture.myrenault.features.remotecharge.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import unnamed.WordingUtils

/**
 * The charge mode of the charge planner as one switch: on is scheduled charging ("schedule_mode"),
 * off is charging as soon as the car is plugged in ("always_charging"). A change made here
 * (update, cancel) happens with the switch disabled, so the screen's listener does not post it.
 */
class ChargeModeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private val title = TextView(context)

    val modeSwitch = SwitchCompat(context)

    init {
        orientation = HORIZONTAL
        addView(title, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(modeSwitch)
    }

    /** Shows [mode] as the car has it. */
    fun update(wording: Map<String, String>, mode: String) {
        title.text = WordingUtils.getOrKey(wording, "charge_schedule_title")
        setSilently(mode == "schedule_mode")
    }

    /** Puts the switch back where it was before the change that failed. */
    fun cancel() = setSilently(!modeSwitch.isChecked)

    private fun setSilently(checked: Boolean) {
        modeSwitch.isEnabled = false
        modeSwitch.isChecked = checked
        modeSwitch.isEnabled = true
    }
}
