package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable

/**
 * The mileage the user types for a car without connection: a patch of the car's mileage (or annual
 * mileage) in the garage, which also refreshes its maintenance plan (MileageRepository2).
 */
class StaticMileageViewModel(private val mileageRepository: MileageRepository2) : VinViewModel() {

    lateinit var genericErrorConverter: DefaultErrorConverter<Car>

    private val disposables = CompositeDisposable()

    private var carVin: String? = null

    override fun setVin(vin: String?) {
        super.setVin(vin)
        carVin = vin
    }

    /** A new LiveData a call; an empty VIN fails at once, without a request. */
    fun patchMileage(mileage: Long, isAnnualMileage: Boolean): LiveData<Resource<Car>> {
        val data = MutableLiveData<Resource<Car>>()
        val vin = carVin
        if (vin.isNullOrEmpty()) {
            data.value = Resource2.error("Invalid parameters", GenericErrorResponse("WIRED", "VIN is empty"))
            return data
        }
        disposables.add(mileageRepository.patchMileage(vin, mileage, isAnnualMileage)
            .compose(RxSchedulers.applySchedulersSingle())
            .subscribeWith(ResultSingleObserver(data, genericErrorConverter)))
        return data
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
