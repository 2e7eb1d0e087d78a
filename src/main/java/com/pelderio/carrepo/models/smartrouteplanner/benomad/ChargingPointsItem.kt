/*
 * Models one charging point as a JSON-mapped data class that can also be passed through an Android
 * Parcel. Moshi fills it through its adapter, and the Parcel constructor and writeToParcel must
 * read and write the five fields in the same order.
 */
package com.pelderio.carrepo.models.smartrouteplanner.benomad

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChargingPointsItem(
    @Json(name = "typeName") val typeName: String = "",
    @Json(name = "id") val id: String = "",
    @Json(name = "availabilityStatus") val availabilityStatus: String = "",
    @Json(name = "power") val power: Int = 0,
    @Json(name = "type") val type: Int = 0,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string read back
     * becomes an empty string.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeName)
        dest.writeString(id)
        dest.writeString(availabilityStatus)
        dest.writeInt(power)
        dest.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargingPointsItem> = object : Parcelable.Creator<ChargingPointsItem> {
            override fun createFromParcel(source: Parcel): ChargingPointsItem = ChargingPointsItem(source)
            override fun newArray(size: Int): Array<ChargingPointsItem?> = arrayOfNulls(size)
        }
    }
}
