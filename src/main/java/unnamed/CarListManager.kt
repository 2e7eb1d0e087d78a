/*
 * Keeps an in-memory copy of the car list emitted by the repository's database Flowable and
 * answers questions about the selected car from it. The subscription starts in the constructor on
 * the io scheduler, and each emission replaces the whole list, so queries give empty or null
 * results until the first emission arrives. The selected car is found by matching a VIN string
 * read from preferences against that list; clearSubscription stops further updates.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.pelderio.carrepo.models.cars.Car
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.ResourceSubscriber

class CarListManager(
        var prefs: PreferenceStore,
        var carRepository: CarRepository) {

    private val disposables = CompositeDisposable()

    val currentCarData = MutableLiveData<Car?>()

    /**
     * Volatile so that a list reference swapped on the io thread is seen by readers on other
     * threads; the list is replaced, never mutated in place.
     */
    @Volatile private var carList = mutableListOf<Car>()

    init {
        launchCarList()
    }


    val currentCar: Car? get() {

        // Recomputed on every access; if the stored VIN matches no car, or the list has not been
        // loaded yet, the result is null.
        val currentVin = prefs.getString("com.accenture.renault.CURRENT_CAR_VIN")
        return carList.find {
            it.vin == currentVin
        }
    }

    /**
     * Skips the assignment when the current value equals the new car, so observers are not
     * notified twice for the same car; LiveData's value setter must be called on the main thread.
     */
    fun setCurrentCarData(car: Car?) {
        currentCarData.value?.let {
            if (it == car) {
                return
            }
        }
        currentCarData.value = car
    }

    private fun launchCarList() {
        disposables.add(carRepository.getCarsFromDbFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(object : ResourceSubscriber<List<Car>>() {

                    override fun onNext(t: List<Car>?) {
                        // A null emission becomes an empty list, so isGarageEmpty then reports
                        // true.
                        carList = t?.toMutableList() ?: mutableListOf()
                    }

                    override fun onError(t: Throwable) {

                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    fun isGarageEmpty() = carList.isEmpty()

    /**
     * False both when no car is selected and when the selected car is not electric.
     */
    fun isElectric() = currentCar?.isElectric ?: false


    fun clearSubscription() {
        disposables.clear()
    }

}
