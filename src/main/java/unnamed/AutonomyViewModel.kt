/*
 * Exposes two LiveData streams, the car and its cockpit reading, that both switch to new sources
 * whenever setVin changes the VIN. The car comes from carDao as a stream wrapped in Resource
 * values; the cockpit goes through loadCockpit, which emits loading and then the stored reading if
 * shouldBeFetched returns false, or else one fetched by fetchCockpit and written to cockpitDao.
 * Subscriptions sit in one CompositeDisposable that onCleared clears.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import renault.glue.kamareon.exceptions.MissingAttributeException
import renault.glue.kamareon.models.AttributeType
import renault.glue.kamareon.models.Cockpit
import retrofit2.HttpException
import javax.inject.Inject

/**
 * The current car and its cockpit readings (range, speed, consumption) for the autonomy screen,
 * both for the VIN last set. The cockpit is read from the dongle unless a stored reading is still
 * fresh, and each reading fetched is stored.
 */
class AutonomyViewModel @Inject constructor(
        private val cockpitRepository: CockpitRepository,
        private val cockpitDao: CockpitDao,
        private val carDao: CarDao) : ViewModel() {

    private val vin = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    /**
     * Errors become Resource.error items rather than ending the stream with an error.
     */
    val car: LiveData<Resource<Car>> = Transformations.switchMap(vin) { vin ->
        LiveDataReactiveStreams.fromPublisher(carDao.getCarByVin(vin)
                .map { Resource.success(it) }
                .onErrorReturn { Resource.error(it) }
                .subscribeOn(Schedulers.io()))
    }

    val cockpit: LiveData<Resource<Cockpit?>> = Transformations.switchMap(vin) { loadCockpit(it) }

    fun setVin(newVin: String?) {
        // A null or unchanged VIN is ignored, so calling setVin("A") twice loads the car and
        // cockpit once.
        if (newVin != null && newVin != vin.value) {
            vin.value = newVin
        }
    }

    private fun loadCockpit(vin: String): LiveData<Resource<Cockpit?>> {
        val result = MutableLiveData<Resource<Cockpit?>>()
        // Set synchronously so observers see loading before the database read starts on the io
        // thread.
        result.value = Resource.loading()
        disposables.add(cockpitDao.getCockpitByVin(vin)
                .filter { !it.shouldBeFetched() }
                .switchIfEmpty(fetchCockpit(vin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result.value = Resource.success(it) }, { result.value = Resource.error(it) }))
        return result
    }

    private fun fetchCockpit(vin: String): Single<Cockpit> = cockpitRepository.getCockpit(vin).map { response ->
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        // A missing body, data or attributes raises MissingAttributeException, which reaches the
        // subscriber as Resource.error.
        val cockpit = response.body()?.data?.attributes ?: throw MissingAttributeException(AttributeType.Cockpit)
        // The VIN and fetch time are set before the insert, so the stored row carries both.
        cockpit.vin = vin
        cockpit.lastUpdateTimeInMilli = System.currentTimeMillis()
        cockpitDao.insertCockpit(cockpit)
        cockpit
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
