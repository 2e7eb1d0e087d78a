/*
 * Builds the mileage stream for the current car's VIN, feeding its result into a LiveData and, on
 * success, pushing the value into the car's maintenance data. The stream is returned published, so
 * the request runs only once a caller connects it.
 */
package unnamed

import com.accenture.myrenault.errorhandling.Kamereon2ErrorEnum
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable
import javax.inject.Inject
import renault.glue.kamareon.models.mileage.DynamicMileage

open class DynamicMileageViewModel(
    private val dynamicMileageRepo: DynamicMileageRepository,
    internal val staticMileageRepo: MileageRepository2,
    private val carRepo: CarRepository,
    val errorAdapter: ErrorAdapter
) : BaseViewModel() {

    @Inject
    lateinit var authRepository: KamereonTokenRepository

    @Inject
    lateinit var prefs: AppPreferences

    var dynamicMileage: ResourceLiveData<ErrorResource<DynamicMileage>> = ResourceLiveData()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    fun getDynamicMileageConnectable(forceRefresh: Boolean): ConnectableObservable<DynamicMileage> {
        val vin: String? = prefs.getString("com.accenture.renault.CURRENT_CAR_VIN")

        if (vin.isNullOrEmpty()) {
            dynamicMileage.value = ErrorResource.error(Kamereon2ErrorEnum.GENERIC)
            // An empty VIN marks the LiveData as a generic error and returns a stream that fails
            // with a NullPointerException once connected.
            return Observable.error<DynamicMileage>(NullPointerException("VIN is empty")).publish()
        }

        val mileage: ConnectableObservable<DynamicMileage> = dynamicMileageRepo.getDynamicMileage(vin, forceRefresh)
            .doOnSuccess(object : Consumer<DynamicMileage> {
                override fun accept(mileage: DynamicMileage) {
                    updateMaintenance(mileage)
                }
            })
            .compose(RxSchedulers.applySchedulersSingle<DynamicMileage>())
            .toObservable()
            .publish()

        // Subscribed before returning so the LiveData receives the result on connect, alongside
        // whatever the caller subscribes.
        mileage.subscribe(ErrorResultObserver<DynamicMileage>(dynamicMileage, errorAdapter))
        return mileage
    }

    private fun updateMaintenance(dynamicMileage: DynamicMileage?) {
        if (dynamicMileage != null) {
            // Errors from the car lookup and the update are swallowed; the disposable is cleared
            // with the model.
            compositeDisposable.add(carRepo.getCurrentCar(prefs).doOnSuccess(
                MaintenanceUpdateCallback(dynamicMileage, this)
            ).subscribe({ }, { }))
        }
    }


    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
