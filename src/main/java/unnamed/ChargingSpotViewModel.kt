package unnamed

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.Single
import renault.glue.kamareon.models.chargingspot.ChargingSpot

/**
 * The charging spots of the visible area, kept to those having a plug of the filter (all of them
 * when the filter is empty).
 */
class ChargingSpotViewModel(application: Application) :
    MappableItemsViewModel<List<ChargingSpot>, ChargingSpot, LatLngBounds>(application) {

    lateinit var kamereonRepository: KamereonRepository

    /** The Benomad ids of the plugs asked for. */
    var plugFilter: Set<Int> = emptySet()

    private var lastCall: Pair<LatLngBounds, LatLng?>? = null

    override fun makeCall(entryParam: LatLngBounds, origin: LatLng?): Single<List<ChargingSpot>> {
        lastCall = Pair(entryParam, origin)
        val filter = plugFilter
        return kamereonRepository.getChargingSpots(entryParam.center.latitude, entryParam.center.longitude,
                MapHelper.getRadius(entryParam, 50000f) / 1000) // distance in km
                .map { spots ->
                    if (filter.isEmpty()) spots
                    else spots.filter { spot -> spot.plugs.orEmpty().any { it.toIntOrNull() in filter } }
                }
    }

    /** The call of the last area again, with the current filter; null before any. */
    fun makeLastCall(): Single<List<ChargingSpot>>? = lastCall?.let { makeCall(it.first, it.second) }

    override fun parseResponse(input: List<ChargingSpot>?): List<DealerAddressUtils<ChargingSpot>>? =
        input?.map { spot ->
            val locationHolder = LocationHolder()
            if (spot.latitude != null && spot.longitude != null) {
                locationHolder.setLatLng(LatLng(spot.latitude, spot.longitude))
            }
            DealerAddressUtils(spot, locationHolder)
        }
}
