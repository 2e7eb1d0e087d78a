/*
 * Models one charging station with its payment and authentication details and a nullable list of
 * ChargingPointsItem. It can be read from JSON through its adapter and passed through an Android
 * Parcel. The Parcel constructor and writeToParcel must keep the same six-field order.
 */
package com.pelderio.carrepo.models.smartrouteplanner.benomad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keep tells code shrinkers not to remove or rename this class.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ChargingStationsItem(
    @Json(name = "authenticationModes") val authenticationModes: String = "",
    @Json(name = "chargingPass") val chargingPass: String = "",
    @Json(name = "id") val id: String = "",
    @Json(name = "paymentModes") val paymentModes: String = "",
    @Json(name = "paymentInformation") val paymentInformation: String = "",
    @Json(name = "chargingPoints") val chargingPoints: List<ChargingPointsItem>?
) : Parcelable {
    /**
     * The last field has no default, so it is always passed here. A null list written by
     * writeTypedList comes back as null from createTypedArrayList.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.createTypedArrayList(ChargingPointsItem.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authenticationModes)
        dest.writeString(chargingPass)
        dest.writeString(id)
        dest.writeString(paymentModes)
        dest.writeString(paymentInformation)
        dest.writeTypedList(chargingPoints)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargingStationsItem> = object : Parcelable.Creator<ChargingStationsItem> {
            override fun createFromParcel(source: Parcel): ChargingStationsItem = ChargingStationsItem(source)
            override fun newArray(size: Int): Array<ChargingStationsItem?> = arrayOfNulls(size)
        }
    }
}
