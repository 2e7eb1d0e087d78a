/*
 * Deletes the signed-in account after re-checking the user's password, and loads the list of
 * account cancellation reasons; each outcome is published as a Resource through a one-shot live
 * event. Deletion reads the stored person and account ids, loads the person from the local
 * database, logs in with the person's first email and the given password, calls the remote delete
 * only after a successful login, and then clears the local databases. Any error in that chain
 * reaches ResultSingleObserver, which also receives the login error converter. All injected fields
 * must be set before either public method runs, and every subscription is held in one
 * CompositeDisposable released in onCleared.
 */
package unnamed

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.accenture.bradeza.activities.common.exceptions.GigyaLoginError
import com.accenture.bradeza.activities.common.exceptions.NoEmailError
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

open class AccountDeletionViewModel : ViewModel() {

    @Inject
    lateinit var gigyaAPIService: GigyaApiService

    @Inject
    lateinit var cancelApiService: CancellationReasonsRepository

    @Inject
    lateinit var personRepository: PersonRepository

    @Inject
    lateinit var wiredAPIService: PersonService

    @Inject
    lateinit var gigyaLoginErrorConverter: GigyaLoginErrorConverter<Boolean>

    @Inject
    lateinit var preferencesManager: AppPreferences

    @Inject
    lateinit var appCleaner: AppDatabases

    /**
     * The event is created on first access to deleteResult, so the view and the observer in
     * deleteAccount share this one instance.
     */
    private val deleteResultDelegate = lazy { SingleLiveEvent<Resource<Boolean>>() }
    val deleteResult by deleteResultDelegate
    private val getReasonResultDelegate = lazy { SingleLiveEvent<Resource<DeletionReasonList>>() }
    val getReasonResult by getReasonResultDelegate

    private val disposables = CompositeDisposable()

    fun deleteAccount(password: String, uid: String, uidSignature: String) {
        val personIdString =
            preferencesManager.getString("PERSON_ID")
        val accountId =
            preferencesManager.getString("WIRED_ACCOUNT_ID")
        // The ids are checked before the password, so missing ids are reported as GENERIC_ERROR
        // and no database or network call is made.
        if (personIdString == null || accountId == null) {
            deleteResult.postValue(
                Resource.error(
                    "GENERIC_ERROR",
                    "Can't delete account without person or account id"
                )
            )
            return
        }
        // Catches an empty password before any login attempt and reports it as NO_PASSWORD.
        if (TextUtils.isEmpty(password)) {
            deleteResult.postValue(
                Resource.error(
                    "NO_PASSWORD",
                    "No password"
                )
            )
            return
        }
        disposables.add(
            personRepository.getPersonByIdFromDb(personIdString)
                .subscribeOn(Schedulers.io())
                .flatMap { person ->
                    person.emails?.firstOrNull()?.let {
                        // Only the first email is used. A null or empty email list falls through
                        // to NoEmailError, which skips both the login and the delete.
                        gigyaAPIService.login(it.emailValue, password).subscribeOn(Schedulers.io())
                    } ?: Single.error(NoEmailError("Can't delete an account with no email"))
                }
                .flatMap { loginResult ->
                    if (loginResult.errorCode == 0) {
                        wiredAPIService.deleteAccount(accountId, uid, uidSignature)
                            .subscribeOn(Schedulers.io())
                    } else {
                        Single.error(GigyaLoginError(loginResult.errorCode))
                    }
                }
                .flatMap { appCleaner.buildClearAllSingle() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ResultSingleObserver(deleteResult, gigyaLoginErrorConverter))
        )
    }

    fun getDeletionReasons() {
        disposables.add(
            cancelApiService.getCancellationReasons("ACCOUNTCANCELREASON")
                .compose(RxSchedulers.applySchedulersSingle())
                .subscribeWith(ResourceLiveDataObserver(getReasonResult))
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any in-flight deletion or reason request, so no result is posted after
        // the view model is gone.
        disposables.clear()
    }
}
