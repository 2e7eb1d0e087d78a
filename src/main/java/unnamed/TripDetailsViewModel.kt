package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradeza.googleservices.models.directions.DirectionsResponse
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse
import com.google.android.gms.maps.model.LatLng
import com.pelderio.shared.facades.Resource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

/**
 * The trip from an origin to a destination: the fastest route and the places at both ends.
 */
class TripDetailsViewModel : ViewModel() {

    lateinit var mapsRepository: MapsRepository

    val itinerary = MutableLiveData<Resource<Itinerary>>()

    private val disposables = CompositeDisposable()

    fun retrieveRoute(origin: LatLng, destination: LatLng) {
        disposables.clear()
        disposables.add(
            Single.zip(
                mapsRepository.retrieveDirections(origin, destination, null),
                place(origin),
                place(destination),
                Function3 { directions: DirectionsResponse, from: List<PlaceDetailsResponse?>, to: List<PlaceDetailsResponse?> ->
                    // No route found leaves route null; the places still mark both ends.
                    Itinerary(directions.routes?.firstOrNull(), from + to)
                }
            )
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(ResourceSingleObserver(itinerary))
        )
    }

    /** The place at [position], or a list holding null when none is found. */
    private fun place(position: LatLng): Single<List<PlaceDetailsResponse?>> =
        mapsRepository.placeDetailsFromLocation(position)
            .map { listOf<PlaceDetailsResponse?>(it) }
            .onErrorReturnItem(listOf(null))

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
