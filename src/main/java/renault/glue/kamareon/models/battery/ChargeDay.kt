/*
 * Holds one charge-schedule slot (start time, duration, activation flag) that can go into a Parcel
 * or through Moshi JSON; makeInstance builds a new slot from the current clock, and
 * toLocalCalendar turns a slot's start time plus a weekday into a Calendar.
 */
package renault.glue.kamareon.models.battery

import android.os.Parcelable
import java.util.Calendar
import kotlinx.android.parcel.Parcelize
import com.squareup.moshi.JsonClass
import unnamed.convertTime

@Parcelize
@JsonClass(generateAdapter = true)
data class ChargeDay(
        var startTime: String?,  // HHmm format
        var duration: Int?,
        var activationState: Boolean?,
        @Transient
        var isChecked: Boolean = false,
        @Transient
        var isNew: Boolean = false

) : Parcelable {
    companion object {
        @JvmStatic
        fun makeInstance(): ChargeDay {
            val timeString = Calendar.getInstance().run {
                var minute = get(Calendar.MINUTE)
                // Rounds down to a quarter hour: at 14:37, 37 / 15 * 15 = 30 gives "1430" before
                // convertTime.
                minute = if (minute % 15 != 0){
                    minute / 15 * 15
                } else {
                    minute
                }
                String.format("%02d%02d", get(Calendar.HOUR_OF_DAY), minute) }
            return ChargeDay(timeString.convertTime("HHmm", null, null), 15, false, false, true)
        }
    }
    // startTime is applied as a GMT time of day, then the result is taken into localCalendar's time zone
    @JvmOverloads
    fun toLocalCalendar(dayOfWeek: Int, localCalendar: Calendar = Calendar.getInstance()): Calendar {
        val calendar = Calendar.getInstance(localCalendar.timeZone)
        calendar.timeInMillis = ChargeSchedule.getGmtCalendar().run {
            timeInMillis = calendar.timeInMillis
            // startTime needs at least four digit characters, and a shorter or non-numeric value
            // throws. A null startTime leaves hour and minute at the current time, and seconds and
            // milliseconds always keep the current time's values.
            startTime?.substring(0..1)?.toInt()?.let { set(Calendar.HOUR_OF_DAY, it) }
            startTime?.substring(2..3)?.toInt()?.let { set(Calendar.MINUTE, it) }
            timeInMillis
        }
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)
        return calendar
    }
}
