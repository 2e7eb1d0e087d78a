/*
 * Holds one page of offers together with its nullable paging counters, and makes the page
 * Parcelable so it can be passed between Android components.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.bradeza.offerrepo.models.Offer

data class OfferResponse(
    val data: List<Offer>?,
    val currentPage: Int?,
    val pageSize: Int?,
    val totalElements: Int?,
    val totalPages: Int?
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. readValue gives back null
     * for counters that were written as null, so missing paging values survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Offer.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * writeValue tags each Int with its type so that nulls are kept. Any change to this order
     * needs a matching change to the read order in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
        parcel.writeValue(currentPage)
        parcel.writeValue(pageSize)
        parcel.writeValue(totalElements)
        parcel.writeValue(totalPages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferResponse> {
        override fun createFromParcel(parcel: Parcel): OfferResponse {
            return OfferResponse(parcel)
        }

        override fun newArray(size: Int): Array<OfferResponse?> {
            return arrayOfNulls(size)
        }
    }

}
