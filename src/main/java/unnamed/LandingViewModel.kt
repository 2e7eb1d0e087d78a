/*
 * Loads a car's location for a vin and enriches it with a street address and a distance from
 * origin, publishing every stage to carLocationResultData. getFullCarLocation chains repository
 * location, then getAddress, then getDistanceMatrix, posting a loading Resource with the partial
 * data before each lookup. The final outcome goes to ResultSingleObserver together with the
 * LiveData, the error converter and an empty CarLocationData for the vin. Address and distance
 * failures are swallowed so the location is still delivered. Subscriptions are collected and
 * disposed in onCleared.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

open class LandingViewModel : ViewModel() {

    @Inject
    lateinit var mapRepository: MapRepository

    @Inject
    lateinit var carDataRepository: CarDataRepository

    @Inject
    lateinit var kamereonErrorConverter: GenericErrorConverter<CarLocationData>


    val mapBitmap: MutableLiveData<Bitmap> by lazy {
        MutableLiveData<Bitmap>()
    }

    val searchResult: MutableLiveData<SearchResult> by lazy {
        MutableLiveData<SearchResult>()
    }

    /**
     * Starting point for the distance lookup; while unset, no distance is computed.
     */
    val origin: MutableLiveData<LatLng> by lazy {
        MutableLiveData<LatLng>()
    }

    val carLocationResultData: MutableLiveData<Resource<CarLocationData>> by lazy {
        MutableLiveData<Resource<CarLocationData>>()
    }

    private val disposables = CompositeDisposable()

    fun getFullCarLocation(vin: String, forced: Boolean = false) {
        carDataRepository.getCarLocation(vin, forced)
          .flatMap {
              // Turning an ERROR status into an exception skips the address and distance steps and
              // sends the chain to the observer's error path.
              if (it.status == Status.ERROR) {
                  throw IllegalStateException("Error while retreiving the car location", it.throwable)
              }

              val carLocationResult = CarLocationData.from(vin, it.data)
              carLocationResultData.postValue(Resource.loading<CarLocationData>(carLocationResult))
              getAddress(carLocationResult)
          }
          .flatMap {
              carLocationResultData.postValue(Resource.loading<CarLocationData>(it))
              getDistanceMatrix(it)
          }
          .doOnSubscribe { carLocationResultData.postValue(Resource.loading<CarLocationData>(CarLocationData.from(vin, null))) }
          .compose(RxSchedulers.applySchedulersSingle())
          .subscribeWith(ResultSingleObserver(
            carLocationResultData,
            kamereonErrorConverter
          ) { CarLocationData.from(vin, null) }).let {
              disposables.add(it)
          }
    }

    private fun getAddress(carLocationResult: CarLocationData): Single<CarLocationData> {
        // Without coordinates there is nothing to look up, so the data passes through unchanged.
        if (carLocationResult.carLatLng != null) {
            return mapRepository.getAddress(carLocationResult.carLatLng!!)
              .map {
                  carLocationResult.address = it.formattedAddress
                  carLocationResult
              }.onErrorReturnItem(carLocationResult)
        } else {
            return Single.just(carLocationResult)
        }
    }

    private fun getDistanceMatrix(carLocationResult: CarLocationData): Single<CarLocationData> {
        return if (carLocationResult.carLatLng == null || origin.value == null) {
            Single.just(carLocationResult)
        } else {
            val from = origin.value!!
            // Coordinates are sent as text, e.g. 48.85 and 2.35 become "48.85,2.35".
            val to = "${carLocationResult.carLatLng!!.latitude},${carLocationResult.carLatLng!!.longitude}"
            mapRepository.getDistanceMatrix(from, to)
              .subscribeOn(Schedulers.io())
              .map { it ->
                  // get the only value possible, match non nullable object, else return null
                  carLocationResult.distance = it.rows?.firstOrNull()?.elements?.firstOrNull()?.distance?.text

                  carLocationResult
              }
              .onErrorReturnItem(carLocationResult)
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any fetch still running once the view model is cleared.
        disposables.dispose()
    }
}
