/*
 * Exposes car lookups and updates from a repository as observable LiveData wrapped in Resource.
 * Each method subscribes to a repository stream on the schedulers from RxSchedulers and feeds the
 * results into LiveData through ResourceObserver. Every subscription is held in one
 * CompositeDisposable, which onCleared empties. carRepository must be assigned before any
 * repository call.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable

open class CarViewModel2 : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    companion object {
        @JvmField
        var invalidParamsMessage = "Invalid parameters"
        const val emptyVinMessage = "VIN is empty"
    }

    private var carLiveData: MutableLiveData<Resource<Car>>? = null
    private var updateLiveData: MutableLiveData<Resource<Int>>? = null
    lateinit var carRepository: CarRepository

    open fun getCar(vin: String): LiveData<Resource<Car>> {
        // The LiveData is created on the first call and reused afterwards, so later lookups
        // publish into the same object that observers already hold.
        val liveData = carLiveData ?: MutableLiveData<Resource<Car>>().also { carLiveData = it }
        // A blank VIN, such as "" or "  ", sets an error Resource with a null value at once and
        // never reaches the repository.
        if (vin.isBlank()) {
            liveData.value = Resource.error<Car>(invalidParamsMessage, null)
            return liveData
        }
        compositeDisposable.add(
            carRepository.getCarFromDb(vin)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(ResourceObserver(liveData))
        )

        return liveData
    }

    open fun updateCar(car: Car): LiveData<Resource<Int>> {
        // The LiveData is reused across updates in the same way as carLiveData.
        val liveData = updateLiveData ?: MutableLiveData<Resource<Int>>().also { updateLiveData = it }
        compositeDisposable.add(
            carRepository.updateCarInDb(car)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(ResourceObserver(liveData))
        )

        return liveData
    }

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
