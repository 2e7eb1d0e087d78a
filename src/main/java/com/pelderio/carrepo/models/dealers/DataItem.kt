package com.pelderio.carrepo.models.dealers

import android.os.Parcelable
import com.pelderio.carrepo.models.dealers.favorites.PostDealerPayload
import kotlinx.android.parcel.Parcelize

/**
 * A dealer as the dealer search returns it. distance is in metres from the user, filled in by the
 * app once the distance matrix is known.
 */
@Parcelize
data class DataItem(
    val dealerId: String = "",
    val name: String? = null,
    val address: Address? = null,
    val geolocalization: Geolocalization? = null,
    val telephone: Telephone? = null,
    val renault: BrandActivities? = null,
    val dealerActivities: List<DealerActivity>? = null,
    var distance: Double = 0.0
) : Parcelable {

    /**
     * The body that makes this dealer the car's preferred dealer for the brand.
     */
    fun toFavorite(brand: String): PostDealerPayload = PostDealerPayload(dealerId, brand)

    @Parcelize
    data class Address(
        val streetAddress: String? = null,
        val postalCode: String? = null,
        val locality: String? = null
    ) : Parcelable

    @Parcelize
    data class Geolocalization(val lat: Double? = null, val lon: Double? = null) : Parcelable

    @Parcelize
    data class Telephone(val value: String? = null) : Parcelable

    @Parcelize
    data class BrandActivities(val activityTimeSheet: List<ActivityTimeSheetItem>? = null) : Parcelable

    @Parcelize
    data class DealerActivity(val code: String? = null, val description: String? = null) : Parcelable
}
