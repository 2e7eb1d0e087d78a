package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.accenture.myrenault.features.initpin.error.RemoteServiceException
import com.pelderio.shared.facades.Status
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import renault.glue.kamareon.RemoteServiceType
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.srp.SrpAttributes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Sends a remote order (lock, unlock, horn, lights) signed with the remote-services PIN: an SRP
 * session is opened (srp-sets, A), the car's challenge read back (salt and B, by the session's
 * notification id), and the order posted with the proof for the PIN. A lock or unlock that went
 * through drops the cached lock status and tells the car header the new state.
 */
class RemoteOrderViewModel @Inject constructor(
        private val carDataRepository: CarDataRepository,
        private val errorAdapter: ErrorAdapter
) : ViewModel() {

    val result = MutableLiveData<Resource2<Kamereon2Resource<SrpAttributes>>>()

    private val disposables = CompositeDisposable()

    fun send(vin: String, pinCode: String, type: RemoteServiceType) {
        val personId = StringProvider.providePersonId()
        result.value = Resource2(Status.LOADING, null, null, null)
        disposables.add(carDataRepository.postSrpSets(vin, personId)
                .flatMap(Function { sets: Kamereon2Resource<SrpAttributes> ->
                    carDataRepository.getSrpLoginInfo(sets.data?.id ?: throw RemoteServiceException("No SRP session"))
                })
                .flatMap(Function { infos: List<renault.glue.kamareon.models.srp.model.SrpLoginInfo> ->
                    val info = infos.firstOrNull()
                    val salt = info?.s ?: throw RemoteServiceException("No SRP challenge")
                    val b = info.b ?: throw RemoteServiceException("No SRP challenge")
                    carDataRepository.postRemoteServiceOrder(salt, b, vin, personId, pinCode, type)
                })
                .doOnNext {
                    if (type == RemoteServiceType.LOCK || type == RemoteServiceType.UNLOCK) {
                        carDataRepository.clearLockStatus(vin)
                        EventBus2.publish(LockStatusUpdatedEvent(vin, type == RemoteServiceType.LOCK, now()))
                    }
                }
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(LiveDataObservableObserver(result, errorAdapter)))
    }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
