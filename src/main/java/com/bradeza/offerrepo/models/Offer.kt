package com.bradeza.offerrepo.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import unnamed.AssetListConverter

/**
 * A commercial offer for the user (personId) or one of the cars (vin), stored in the offer table.
 * endDate is the last day of the offer as the API gives it.
 */
@Entity(tableName = "offer")
@TypeConverters(AssetListConverter::class)
data class Offer(
    @PrimaryKey val code: String = "",
    val label: String? = null,
    val marketingDescription: String? = null,
    val labelRedirectButton: String? = null,
    val imgUrl: String? = null,
    val eligible: Boolean = false,
    val endDate: String? = null,
    val assets: List<Asset>? = null,
    var personId: String? = null,
    var vin: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        @Suppress("UNCHECKED_CAST") (parcel.readSerializable() as? ArrayList<Asset>),
        parcel.readString(),
        parcel.readString()
    )

    fun isEligible(): Boolean = eligible

    /**
     * An offer without code nor label has nothing to show.
     */
    fun isEmpty(): Boolean = code.isEmpty() && label.isNullOrEmpty()

    /**
     * "<wording> <endDate>", or null when the offer has no end date.
     */
    fun getDueDate(dateUntilWording: String?): String? =
        endDate?.takeIf { it.isNotEmpty() }?.let { "${dateUntilWording.orEmpty()} $it".trim() }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeString(marketingDescription)
        parcel.writeString(labelRedirectButton)
        parcel.writeString(imgUrl)
        parcel.writeByte(if (eligible) 1 else 0)
        parcel.writeString(endDate)
        parcel.writeSerializable(assets?.let { ArrayList(it) })
        parcel.writeString(personId)
        parcel.writeString(vin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(parcel)
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
