/*
 * Sends a password change through the person repository for the stored account and country, and
 * publishes the outcome into a LiveData that observers read.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import okhttp3.ResponseBody

class ChangePasswordViewModel : ViewModel() {
    @Inject
    lateinit var personRepo: PersonRepository

    @Inject
    lateinit var prefs: AppPreferences

    val compositeDisposable = CompositeDisposable()
    val updatePasswordLiveData = ResourceLiveData<Resource<ResponseBody>>()

    fun updatePassword(password: String, newPassword: String) {
        // Missing preference values become empty strings, so the request is still sent rather than
        // skipped.
        val country = prefs.getString("WIRED_COUNTRY") ?: ""
        val accountId = prefs.getString("WIRED_ACCOUNT_ID") ?: ""
        val disposable = personRepo.updatePassword(accountId, password, newPassword, country)
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(ResourceObserver<ResponseBody>(updatePasswordLiveData))
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any request still running so its result is not delivered after the model is
        // gone.
        compositeDisposable.clear()
    }
}
