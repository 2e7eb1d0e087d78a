/*
 * Builds a styled sentence about the next scheduled charge: the programmed wording, the weekday,
 * the start time and the duration. The start time is converted between DateConverter's zones and
 * formatted for the device's 12- or 24-hour setting. The time and the duration are each styled
 * through their own span. With a null context the returned builder is empty.
 */
package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.style.CharacterStyle

import com.accenture.bradeza.R

fun formatNextChargeInfo(
    context: Context?,
    nextChargeInfo: NextChargeInfo,
    wording: Map<String, String>
): SpannableStringBuilder {
    val sb = SpannableStringBuilder()
    if (context != null) {
        // One style object serves both ranges; each use is wrapped because a single span object
        // can be attached to only one range of a Spannable.
        val bold = FontStyleSpan(
            context,
            R.style.OneTextAppearance_MYZE_StatusItem_Blue,
            R.font.renaultlife_regular
        )

        sb.append(getOrKey(wording, "charge_car_page_programmed")).append(' ')
            .append(nextChargeInfo.formatDayOfWeek(wording)).append(' ')
            .append(getOrKey(wording, "charge_car_page_at")).append(' ')

        // Captured before appending so the styled range covers only the time text.
        val start = sb.length
        val localStartTime = DateConverter.convertTime(
            nextChargeInfo.chargeDay.startTime,
            "HHmm",
            DateConverter.sourceZone, DateConverter.targetZone
        )
        sb.append(
            TimeFormatUtils.getUserFormatTime(DateFormat.is24HourFormat(context), localStartTime, "HHmm")
        )
        sb.setSpan(
            CharacterStyle.wrap(bold),
            start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.append(' ').append(getOrKey(wording, "charge_car_page_during")).append(' ')

        // Marks where the duration begins, so the second span covers only the duration text.
        val end = sb.length
        sb.append(
            nextChargeInfo.formatDuration(
                DateFormat.is24HourFormat(context)
            )
        )
        sb.setSpan(
            CharacterStyle.wrap(bold),
            end, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return sb
}
