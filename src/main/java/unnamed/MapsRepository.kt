package unnamed

import com.google.android.gms.maps.model.LatLng
import com.bradeza.configurator.central.model.configuration.TargetApi
import com.bradeza.googleservices.models.autocomplete.AutocompleteResponse
import com.bradeza.googleservices.models.directions.DirectionsResponse
import com.bradeza.googleservices.models.distancematrix.DistanceMatrix
import com.bradeza.googleservices.models.geocode.GeocodeResponse
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse
import com.bradeza.googleservices.network.MapEndpointInterface
import com.bradeza.googleservices.utils.Units
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Assign all four lateinit fields before any request, or the first access throws
 * UninitializedPropertyAccessException.
 */
class MapsRepository {

    lateinit var wiredApi: TargetApi
    lateinit var mapsEndpointInterface: MapEndpointInterface
    lateinit var preferencesManager: AppPreferences
    lateinit var language: String

    /**
     * A missing token is sent as an empty string, not left out.
     */
    private fun getWiredToken() = preferencesManager.wiredToken ?: ""

    /**
     * The request runs on the io scheduler, and nothing here moves results back to the main
     * thread.
     */
    fun retrieveDirections(
        origin: LatLng,
        destination: LatLng,
        waypoints: List<LatLng>?,
    ): Single<DirectionsResponse> {
        // Null waypoints are sent as an empty parameter.
        val waypointsParam = waypoints?.toUrlValue() ?: ""
        val directions = mapsEndpointInterface.retrieveDirections(
                wiredApi.apikey,
                getWiredToken(),
                origin.toUrlValue(),
                destination.toUrlValue(),
                waypointsParam,
                language,
        ).subscribeOn(Schedulers.io())
        // the logger runs once the request terminates or is disposed
        return directions.doFinally(DirectionsLogger)
    }

    /**
     * @param input string corresponding to what user has typed in the research field
     * @param coordinates provides an optional parameter to target a location
     * @param geocode when true, restricts the results to addresses
     */
    fun autocomplete(
        input: String,
        coordinates: LatLng? = null,
        geocode: Boolean = false,
    ) = autocomplete(input, coordinates?.latitude, coordinates?.longitude, geocode)

    /**
     * @param input string corresponding to what user has typed in the research field
     * @param latitude with longitude, targets a location; no location is sent if either is null
     * @param longitude with latitude, targets a location; no location is sent if either is null
     * @param geocode when true, restricts the results to addresses
     */
    fun autocomplete(
        input: String,
        latitude: Double?,
        longitude: Double?,
        geocode: Boolean = false,
    ): Single<AutocompleteResponse> =
        mapsEndpointInterface.getAutocomplete(
                wiredApi.apikey,
                getWiredToken(),
                language,
                input.trim().replace(' ', '+'),
                ifNotNull(latitude, longitude) { lat: Double, lng: Double -> "$lat,$lng" },
                1000,
                if (geocode)
                    "address"
                else
                    null
        )

    /**
     *
     * @param input string corresponding to what user has typed in the research field
     * @param coordinates provides an optional parameter to target a location
     * @param geocode when true, restricts the results to addresses
     */
    fun autocompleteWithPlaceDetail(
        input: String,
        coordinates: LatLng? = null,
        geocode: Boolean = false,
    ): Single<List<PlaceDetailsResponse>> {
        // Each prediction starts its own details request. Merge emits them as they finish, so the
        // order can differ from the predictions.
        return autocomplete(input, coordinates, geocode).flatMap { value: AutocompleteResponse ->
            val listOfPlaces =
                value.predictions.map { details(it.placeId).onErrorReturn { null } }
            // Emits once after every lookup ends. No predictions give an empty list.
            return@flatMap Single.merge(listOfPlaces).toList()
        }
    }

    /**
     * provide place details
     * @param placeId
     */
    fun details(placeId: String): Single<PlaceDetailsResponse> {
        val placeDetails = mapsEndpointInterface.getPlaceDetails(wiredApi.apikey, getWiredToken(), placeId, language)
            .subscribeOn(Schedulers.io())
        // the logger runs once the request terminates or is disposed
        return placeDetails.doFinally(PlaceDetailsLogger)
    }

    /**
     * Reverse-geocodes the point, then fetches details for the first result only.
     */
    fun placeDetailsFromLocation(
        location: LatLng,
    ): Single<PlaceDetailsResponse?> =
        mapsEndpointInterface.getAddress(
                wiredApi.apikey,
                getWiredToken(),
                null,
                language,
                "${location.latitude},${location.longitude}"
        ).flatMap {
            if(it.results.size > 0) {
                details(it.results[0].placeId)
            } else
                Single.just(null)
        }

    /**
     * Coordinates are sent as "lat,lng", e.g. LatLng(48.85, 2.35) gives "48.85,2.35".
     */
    fun getAddress(
        location: LatLng,
    ): Single<GeocodeResponse> =
        mapsEndpointInterface.getAddress(
            wiredApi.apikey,
            getWiredToken(),
            null,
            language,
            "${location.latitude},${location.longitude}"
        )

    /**
     * Create a Requests for distance between origin and destination
     * @param origins **Latitude,Longitude**
     * @param destination **latitude,longitude**
     * @return **DistanceMatrix** containing distances and time left to destinations from origins
     */
    fun getDistanceMatrix(origins: LatLng, destination: String) =
        mapsEndpointInterface.getDistanceMatrix(
            wiredApi.apikey,
            getWiredToken(),
            null,
            Units.METRIC.value,
            "${origins.latitude},${origins.longitude}",
            destination
        )

    companion object
}
