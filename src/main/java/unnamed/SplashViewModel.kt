package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The splash screen's loads: config and wording (the screen subscribes them itself through
 * [repository]), then the checks of the stored account and of the sign-in session. Each check
 * answers a success, or an error with its throwable; with nothing stored it succeeds at once.
 */
class SplashViewModel(
        @JvmField val repository: ConfigRepository,
        private val gigyaApiService: GigyaApiService,
        private val preferences: AppPreferences) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    var configLiveData: MutableLiveData<Resource<String>>? = null

    @JvmField
    var wordingLiveData: MutableLiveData<Resource<String>>? = null

    private var accountLiveData: MutableLiveData<Resource<Any>>? = null
    private var sessionLiveData: MutableLiveData<Resource<Any>>? = null

    /**
     * A stored account on a build with the wired API: its token is asked for again.
     */
    fun getAccountLiveData(): LiveData<Resource<Any>> =
            accountLiveData ?: load(Single.fromCallable<Any> {
                if (GigyaApiService.isWiredEnabled() && !preferences.wiredAccountId.isNullOrEmpty()) {
                    gigyaApiService.getJwt(null).blockingGet()
                } else Unit
            }).also { accountLiveData = it }

    /**
     * An open sign-in session: it is checked with the service.
     */
    fun getSessionLiveData(): LiveData<Resource<Any>> =
            sessionLiveData ?: load(Single.fromCallable<Any> {
                if (GigyaApiService.isEnabled() && GigyaApiService.isSessionValid()) {
                    gigyaApiService.getJwt(null).blockingGet()
                } else Unit
            }).also { sessionLiveData = it }

    private fun load(single: Single<Any>): MutableLiveData<Resource<Any>> {
        val liveData = MutableLiveData<Resource<Any>>()
        disposables.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liveData.value = Resource.success(it) },
                        { liveData.value = Resource.error(it) }))
        return liveData
    }

    override fun onCleared() {
        disposables.clear()
    }
}
