/*
 * Runs phone verification through RxJava and publishes the result as a Resource in LiveData that
 * screens observe.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.security.safetynet.models.TimedSecurityInfo
import com.pelderio.shared.facades.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable

class SecurityViewModel(private var rootDetectorService: PhoneVerifier) : ViewModel() {

    val timedSecurityInfoLiveDataResource = MutableLiveData<Resource<TimedSecurityInfo>>()

    private val disposables = CompositeDisposable()

    /**
     * Cancels any running verification when the ViewModel goes away.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun launchPhoneVerification() {
        // Dropping the previous subscription means only the newest verification reaches the
        // LiveData. clear, unlike dispose, keeps the container usable for later adds.
        disposables.clear()
        disposables.add(Observable.fromCallable(
                    Callable { this@SecurityViewModel.rootDetectorService.launchPhoneVerification() })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(ResourceObserver(timedSecurityInfoLiveDataResource)))
    }

}
