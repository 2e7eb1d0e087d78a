package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.network.lp.PollStatus
import com.pelderio.network.lp.facades.PollingService
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.srp.SrpInitiateAttributes
import renault.glue.kamareon.models.srp.model.SrpLoginInfo
import javax.inject.Inject

/**
 * Creates the remote-services PIN: the PIN is enrolled on the car (SRP salt and verifier, made on
 * the device), then the car's notification for that transaction is polled until the car reports
 * the PIN kept (COMPLETED) or refused (REJECTED). A failing call ends the polling as an error.
 */
class RemoteServicesViewModel @Inject constructor(
        private val carDataRepository: CarDataRepository,
        private val pollingService: PollingService
) : ViewModel() {

    val initPinCodeResult = MutableLiveData<Resource<Kamereon2Resource<SrpInitiateAttributes>>>()
    val initPinCodeDoneResult = MutableLiveData<Resource<PollStatus>>()

    private val disposables = CompositeDisposable()

    fun initPinCode(vin: String, pinCode: String) {
        disposables.add(carDataRepository.postSrpInitiates(vin, pinCode, StringProvider.providePersonId())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(ResourceObserver(initPinCodeResult, true)))
    }

    /** Polls every [POLL_DELAY] s, for [POLL_PERIOD] s at most, and stops at the first verdict. */
    fun checkInitPinCodeDone(transactionId: String) {
        disposables.add(pollingService.start(POLL_DELAY, POLL_PERIOD, carDataRepository.getSrpLoginInfo(transactionId), ::pollStatus)
                .map { it.status!! }
                .take(1)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(ResourceObserver(initPinCodeDoneResult, true)))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        const val POLL_DELAY = 1L
        const val POLL_PERIOD = 60L

        /**
         * The car's notification of a PIN transaction: none yet while it is pending; then the salt
         * of the PIN it kept, or an entry without a salt when it refused the PIN.
         */
        @JvmStatic
        fun pollStatus(infos: List<SrpLoginInfo>): PollStatus = when {
            infos.isEmpty() -> PollStatus.PENDING
            infos[0].s != null -> PollStatus.COMPLETED
            else -> PollStatus.REJECTED
        }
    }
}
