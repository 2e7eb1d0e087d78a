package unnamed

import android.app.Application
import com.accenture.myrenault.features.navigation.gas.NoResultsException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.bradeza.googleservices.models.distancematrix.DistanceMatrix
import com.bradeza.googleservices.models.distancematrix.Element
import com.bradeza.googleservices.models.findplace.FindPlaceResponse
import com.bradeza.googleservices.models.findplace.Result
import io.reactivex.Single

/**
 * Searches for gas stations around a map area and turns the response into mappable items. makeCall
 * runs a nearby search centred on the bounds. When an origin is given, it then asks for a distance
 * matrix and writes each distance into its result. parseResponse converts an OK response into
 * items with locations, and any other status throws.
 */
class GasStationSearchLoader(application: Application) :
    MappableItemsViewModel<FindPlaceResponse, Result, LatLngBounds>(application) {

    /**
     * Must be assigned before makeCall runs, or the lateinit access throws.
     */
    lateinit var mapRepository: MapRepository

    /**
     * The search radius comes from the bounds through MapBoundsUtils and is truncated to an Int.
     */
    override fun makeCall(entryParam: LatLngBounds, e: LatLng?): Single<FindPlaceResponse> =
        mapRepository.searchNearby(entryParam.center.toUrlValue(),
            MapBoundsUtils.getRadius(entryParam, 50_000F).toInt(), "gas_station")
            .flatMap { findPlaceResponse: FindPlaceResponse ->
                val destinations = findPlaceResponse.results?.joinToString(
                    separator = "|", transform = LatLngLabelFormatter)
                // Without results or without an origin, the response passes through and distances
                // keep their existing values.
                if (destinations == null || e == null)
                    Single.just(findPlaceResponse)
                else
                    mapRepository.getDistanceMatrix(e, destinations)
                        .map { distanceMatrix: DistanceMatrix ->
                            val elements =
                                distanceMatrix.rows?.getOrNull(0)?.elements ?: listOf<Element>()
                            // zip pairs results and elements by index and stops at the shorter
                            // list, so results without a matching element are left unchanged.
                            findPlaceResponse.results?.zip(elements)?.forEach {
                                val (result, el) = it
                                // An element with no distance sets 0.0, which the details fragment
                                // shows as no data.
                                result.distance =
                                    el.distance?.value ?: 0.0
                            }
                            findPlaceResponse
                        }
            }

    /**
     * A null input falls to the else branch and throws with the default message.
     */
    override fun parseResponse(input: FindPlaceResponse?): List<DealerAddressUtils<Result>>? =
        when (input?.status) {
            "OK" -> {
                input.results?.map { result ->
                    val locationHolder = LocationHolder()
                    // A result without geometry gets a holder whose coordinates are never set.
                    result.geometry?.location?.let {
                        locationHolder.setLatLng(LatLng(it.lat, it.lng))
                    }
                    DealerAddressUtils(
                        result,
                        locationHolder,
                        null,
                        false
                    )
                }
            }
            "ZERO_RESULTS" -> throw NoResultsException("ZERO_RESULTS")
            else -> throw IllegalArgumentException(
                input?.status ?: "Unknown error while trying to fetch results"
            )
        }

}
