package unnamed

/**
 * A day of the charge planner's week without a charge: its name and the "not programmed" title.
 */
class DayScheduleItem(dayOfWeek: String, val unscheduledTitle: String) :
        ChargeScheduleItem(dayOfWeek, null, 0, null, null)
