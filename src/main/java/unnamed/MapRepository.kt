package unnamed

import com.bradeza.googleservices.models.distancematrix.DistanceMatrix
import com.bradeza.googleservices.models.findplace.FindPlaceResponse
import com.bradeza.googleservices.models.geocode.GeocodeResponse
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * What the map screens ask of the maps proxy: the address at a position, distances and places
 * nearby.
 */
class MapRepository(val mapsRepository: MapsRepository) {

    /**
     * The nearest address found at [latLng]; fails when none is found.
     */
    fun getAddress(latLng: LatLng): Single<GeocodeResponse.Result> =
        mapsRepository.getAddress(latLng)
            .subscribeOn(Schedulers.io())
            .map { it.results.first() }

    /**
     * Distances from [origin] to each of [destinations] ("lat,lng|lat,lng...").
     */
    fun getDistanceMatrix(origin: LatLng, destinations: String): Single<DistanceMatrix> =
        mapsRepository.getDistanceMatrix(origin, destinations).subscribeOn(Schedulers.io())

    /**
     * Places of [type] within [radius] metres of [location] ("lat,lng").
     */
    fun searchNearby(location: String, radius: Int, type: String): Single<FindPlaceResponse> =
        mapsRepository.mapsEndpointInterface.searchNearby(
            mapsRepository.wiredApi.apikey,
            mapsRepository.preferencesManager.wiredToken ?: "",
            location,
            radius,
            type,
            mapsRepository.language
        ).subscribeOn(Schedulers.io())
}
