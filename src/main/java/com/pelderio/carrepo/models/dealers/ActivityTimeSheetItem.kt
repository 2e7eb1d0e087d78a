package com.pelderio.carrepo.models.dealers

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 *
 * data for weekly activity time sheet of dealer
 */

@JsonClass(generateAdapter = true)
@Parcelize
data class ActivityTimeSheetItem(
    @Json(name = "dayOfWeekTimeSlot")
    val dayOfWeekTimeSlot: DayOfWeekTimeSlot?,
    @Json(name = "phone")
    val phone: String = "",
    @Json(name = "activityBirId")
    val activityBirId: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "id")
    val id: String = ""
) : Parcelable
