package unnamed

/**
 * One row of the charge planner's week: the day's name and, for a day with a charge, its start
 * ("HHmm", local time) and duration in minutes with their labels.
 */
open class ChargeScheduleItem(
        val dayOfWeek: String,
        val startTime: String?,
        val duration: Int,
        val startTimeLabel: String?,
        val durationLabel: String?
)
