/*
 * Disconnects a car through CarRepository and publishes the outcome on disconnectResult as a
 * Resource. Blank input is rejected at once with a Failure. Otherwise the disconnect call is
 * chained into a car list reload and observed by a ResourceObserver, and onCleared clears the held
 * subscriptions.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

open class CarDisconnectViewModel : VinViewModel() {

    /**
     * Must be assigned before disconnectCar runs, or the lateinit access throws.
     */
    lateinit var carRepository: CarRepository

    val disconnectResult by lazy { MutableLiveData<Resource<Response<Void>>>() }

    private val disposables = CompositeDisposable()

    open fun disconnectCar(accountId: String, car: Car) {
        if (accountId.isBlank() || car.vin.isBlank()) {
            disconnectResult.value = Failure("Invalid parameters", GenericErrorResponse("WIRED", "VIN is empty or ACCOUNT ID is empty"))
            return
        }
        disposables.add(carRepository.disconnectCarFromApi(car)
            // refresh the car list, then hand the disconnect response on
            .flatMap { response -> carRepository.getCarsFromApi().map { response } }
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(ResourceObserver(disconnectResult)))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object
}
