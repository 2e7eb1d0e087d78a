package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.battery.ChargeCalendar
import renault.glue.kamareon.models.battery.ChargeModeAction
import renault.glue.kamareon.models.battery.ChargeSchedule
import javax.inject.Inject

/**
 * The charge planner's changes: the charge mode and the weekly schedule, each posted to the car
 * gateway and answered on its own LiveData.
 */
class RemoteChargeViewModel @Inject constructor(
        private val kamereonRepository: KamereonRepository,
        private val errorAdapter: ErrorAdapter
) : ViewModel() {

    val result = MutableLiveData<UiResource<Kamereon2Resource<ChargeModeAction>>>()

    val resultPostChargeSchedule = MutableLiveData<UiResource<Kamereon2Resource<ChargeSchedule>>>()

    /**
     * True when the last mode answer came back without the mode that was asked for: the gateway
     * took the order but the car kept its mode.
     */
    var isErrorReport = false
        private set

    private val disposables = CompositeDisposable()

    fun postChargeMode(vin: String, mode: String) {
        disposables.add(kamereonRepository.postChargeMode(vin, mode)
                .doOnSuccess { isErrorReport = it.attributes?.action != mode }
                .doOnError { isErrorReport = false }
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(LiveDataSingleObserver(result, errorAdapter)))
    }

    fun postChargeSchedule(vin: String, calendar: ChargeCalendar) {
        disposables.add(kamereonRepository.postChargeSchedule(vin, calendar)
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(LiveDataSingleObserver(resultPostChargeSchedule, errorAdapter)))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
