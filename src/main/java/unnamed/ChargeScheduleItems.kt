package unnamed

import renault.glue.kamareon.models.battery.ChargeSchedule
import java.util.Calendar

/**
 * Builds the charge planner's rows from the schedule.
 */
object ChargeScheduleItems {

    /**
     * The row of [weekday] (Calendar.SUNDAY = 1 to Calendar.SATURDAY = 7): a charge row when the day
     * has an active charge, otherwise an unscheduled row; null for a number that is no weekday.
     */
    @JvmStatic
    fun toItem(schedule: ChargeSchedule, weekday: Int, wording: Map<String, String>): ChargeScheduleItem? {
        if (weekday !in Calendar.SUNDAY..Calendar.SATURDAY) return null
        // the wording numbers the days from Monday = 1 to Sunday = 7
        val dayName = WordingUtils.getOrKey(wording, "generic_day_${if (weekday == Calendar.SUNDAY) 7 else weekday - 1}")
        val day = schedule.getChargeDay(weekday)
        val startTime = day?.startTime
        val duration = day?.duration
        if (startTime == null || duration == null || day.activationState == false) {
            return DayScheduleItem(dayName, WordingUtils.getOrKey(wording, "charge_car_page_not_programmed"))
        }
        return ChargeScheduleItem(dayName, startTime, duration,
                WordingUtils.getOrKey(wording, "charge_schedule_edit_start"),
                WordingUtils.getOrKey(wording, "charge_schedule_edit_duration"))
    }
}
