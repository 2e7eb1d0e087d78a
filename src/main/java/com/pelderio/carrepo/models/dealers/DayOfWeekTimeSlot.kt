package com.pelderio.carrepo.models.dealers

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A dealer activity's opening hours for each day of the week; a day without hours is closed.
 */
@Parcelize
data class DayOfWeekTimeSlot(
    val monday: Day? = null,
    val tuesday: Day? = null,
    val wednesday: Day? = null,
    val thursday: Day? = null,
    val friday: Day? = null,
    val saturday: Day? = null,
    val sunday: Day? = null
) : Parcelable {

    /**
     * True when at least one day has opening hours.
     */
    fun asData(): Boolean =
        listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday).any { it != null }

    /**
     * The hours of a java.util.Calendar day (Sunday = 1 ... Saturday = 7).
     */
    fun forCalendarDay(calendarDay: Int): Day? = when (calendarDay) {
        java.util.Calendar.MONDAY -> monday
        java.util.Calendar.TUESDAY -> tuesday
        java.util.Calendar.WEDNESDAY -> wednesday
        java.util.Calendar.THURSDAY -> thursday
        java.util.Calendar.FRIDAY -> friday
        java.util.Calendar.SATURDAY -> saturday
        java.util.Calendar.SUNDAY -> sunday
        else -> null
    }
}
