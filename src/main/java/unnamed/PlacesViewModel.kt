/*
 * Runs place autocomplete and location-to-address requests through a maps repository, publishing
 * the results to LiveData, and limits how often each error key is posted. complete and getAddress
 * subscribe on the schedulers from RxSchedulers and write into places or currentAddress through
 * ResourceSingleObserver. tryErrorMessage marks a key busy, posts it to errorMessage, and frees
 * the key once a short timer fires on the main thread. All subscriptions share one
 * CompositeDisposable that onCleared empties. mapsApiService must be set first.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse
import com.pelderio.shared.facades.Resource
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PlacesViewModel : ViewModel() {
    lateinit var mapsApiService: MapsRepository
    private val compositeDisposable = CompositeDisposable()

    var places = MutableLiveData<Resource<List<PlaceDetailsResponse>>>()
    var currentAddress = MutableLiveData<Resource<PlaceDetailsResponse>>()

    private val errorMessageSource = MutableLiveData<String>()
    val errorMessage: LiveData<String> = errorMessageSource
    // key -> whether the channel is free to dispatch another message for that key
    private val dispatchingKeys = HashMap<String, Boolean>()

    fun complete(input: String, location: LatLng? = null, showOnlyAddress:Boolean = true) {
        val Single = mapsApiService.autocompleteWithPlaceDetail(input, location, showOnlyAddress)
        compositeDisposable.add(
            Single
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(ResourceSingleObserver(places))
        )
    }

    fun getAddress(location: LatLng) {
        compositeDisposable.add(mapsApiService.placeDetailsFromLocation(location)
            .compose(RxSchedulers.applySchedulersSingle())
            .subscribeWith(ResourceSingleObserver(currentAddress))
        )
    }

    fun tryErrorMessage(key: String) {
        val dispatching = dispatchingKeys[key]
        StringBuilder().append("tryErrorMessage: key=").append(key).append(", channel available:").append(dispatching)
        // A key with no entry counts as free, so the first call for a key always posts. While the
        // key maps to false, further calls are dropped until the timer frees it.
        if (dispatching != false) {
            setErrorMessage(key, true)
            compositeDisposable.add(
                Completable.timer(1, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableCompletableObserver() {
                        override fun onComplete() {
                            setErrorMessage(key, false)
                        }

                        // Freeing the key on error means a failed timer does not leave the key
                        // blocked.
                        override fun onError(e: Throwable) {
                            setErrorMessage(key, false)
                        }
                    })
            )
        }
    }

    private fun setErrorMessage(key: String, dispatchingErrorMessage: Boolean) {
        StringBuilder().append("setErrorMessage: key=").append(key).append(", dispatching:").append(dispatchingErrorMessage)
        // The map stores the inverse of the flag: dispatching true stores false (busy), and
        // dispatching false stores true (free).
        dispatchingKeys[key] = !dispatchingErrorMessage
        if (dispatchingErrorMessage) {
            // postValue delivers on the main thread. Keys posted before delivery can be merged,
            // and only the last one reaches observers.
            errorMessageSource.postValue(key)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
