package unnamed

import com.pelderio.security.safetynet.models.TimedSecurityInfo
import com.pelderio.shared.facades.Resource
import java.util.concurrent.Callable

class SecurityViewModel(private var rootDetectorService: PhoneVerifier) : lb() {

    val timedSecurityInfoLiveDataResource = ku<Resource<TimedSecurityInfo>>()

    private val disposables = eug()

    /**
     * Also clears disposables when the view model goes away.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun launchPhoneVerification() {
        // Clearing before adding keeps entries from earlier calls from accumulating.
        disposables.clear()
        disposables.b(etp.a(
                    Callable { this@SecurityViewModel.rootDetectorService.launchPhoneVerification() })
                .a(RxSchedulers.applySchedulers())
                .a(ResourceObserver(timedSecurityInfoLiveDataResource)))
    }

}
