/*
 * Loads and saves the user's communication preferences for the alerts screen through the person
 * repository. The list is fetched lazily on first read. Each update runs as an Rx single whose
 * result goes to onFormPost. Pending subscriptions are cleared with the view model.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelderio.personrepo.models.CommunicationPreference
import com.pelderio.shared.facades.Resource

import io.reactivex.disposables.CompositeDisposable

import retrofit2.Response

class AlertViewModel(private val personRepository: PersonRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    val onFormPost: MutableLiveData<Resource<Response<Void>>> = SingleLiveEvent<Resource<Response<Void>>>()

    /**
     * Lazy, so the repository is asked only once per view model and every observer gets the same
     * LiveData.
     */
    val preferencesLiveData: LiveData<Resource<List<CommunicationPreference>>> by lazy {
       personRepository.getCommunicationPreferences()
    }

    fun updatePreferences(preferences: List<CommunicationPreference>) {
        disposables.add(personRepository.updateCommunicationPreferences(preferences)
            .compose(RxSchedulers.applySchedulersSingle<Response<Void>>())
            .subscribeWith<ResourceSingleObserver<Response<Void>>>(ResourceSingleObserver<Response<Void>>(onFormPost)))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
