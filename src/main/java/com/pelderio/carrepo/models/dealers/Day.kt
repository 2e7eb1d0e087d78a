package com.pelderio.carrepo.models.dealers

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A dealer's opening periods on one day, times as "HH:mm".
 */
@Parcelize
data class Day(val openingTimes: List<TimeSlot>? = null) : Parcelable {

    /**
     * The periods as "08:00 - 12:00", joined by the separator.
     */
    fun toCurrentDayItem(separator: String = " / "): String =
        openingTimes.orEmpty().joinToString(separator) { "${it.begin} - ${it.end}" }

    @Parcelize
    data class TimeSlot(val begin: String? = null, val end: String? = null) : Parcelable
}
