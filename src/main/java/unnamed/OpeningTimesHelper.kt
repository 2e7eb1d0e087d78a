package unnamed

import com.accenture.bradeza.utils.OpeningTimer
import renault.glue.kamareon.models.chargingspot.OpeningSlot
import java.util.Calendar

object OpeningTimesHelper {

    /**
     * The hours of each day that has slots, "08:00 - 12:00, 14:00 - 18:00" in list order. The slots
     * number their days as java.util.Calendar does (Sunday 1).
     */
    @JvmStatic
    fun getAllDaysOpeningTime(slots: List<OpeningSlot>?): Map<OpeningTimer, String> {
        val days = LinkedHashMap<OpeningTimer, String>()
        slots.orEmpty().forEach { slot ->
            val day = slot.dayOfWeek?.let { toOpeningTimer(it) } ?: return@forEach
            val hours = day.hours(slot)
            days[day] = days[day]?.let { "$it, $hours" } ?: hours
        }
        return days
    }

    private fun toOpeningTimer(calendarDay: Int): OpeningTimer? =
            if (calendarDay == Calendar.SUNDAY) OpeningTimer.SUNDAY else OpeningTimer.fromInt(calendarDay - 1)
}
