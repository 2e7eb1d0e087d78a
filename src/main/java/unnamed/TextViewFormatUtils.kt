/*
 * Fills TextViews with a time shown in the device's 12- or 24-hour style, or with a formatted
 * duration; the file name is exposed to Java as TextViewFormatUtils.
 */
@file:JvmName("TextViewFormatUtils")

package unnamed

import android.text.format.DateFormat
import android.widget.TextView

fun setUserFormatTime(textView: TextView, time: String) {
    val is24Hour = DateFormat.is24HourFormat(textView.context)
    textView.text = TimeFormatUtils.getUserFormatTime(
        is24Hour, time,
        "HHmm"
    )
}

fun setUserDuration(textView: TextView, duration: Int) {
    textView.text = TimeFormatUtils.getUserDuration(duration)
}
