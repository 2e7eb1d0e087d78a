/*
 * Loads a person from the local store and saves an edited phone number through the API, publishing
 * each outcome as a Resource in a LiveData that the caller observes. retrieveUser fills
 * userResult, and patchNumber reads that same cached person. patchNumber therefore only works
 * after a successful retrieveUser and reports an error otherwise. Both methods return the same
 * LiveData instance on every call, and compositeDisposable is cleared in onCleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.personrepo.BoundView
import com.pelderio.personrepo.models.GPerson
import com.pelderio.shared.facades.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PersonViewModel : ViewModel() {

    /**
     * Must be assigned before either method is called.
     */
    lateinit var personRepository: PersonRepository

    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val userResult: MutableLiveData<Resource<GPerson>> by lazy { MutableLiveData<Resource<GPerson>>() }
    private val patchResult: MutableLiveData<Resource<BoundView>> by lazy { MutableLiveData<Resource<BoundView>>() }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun retrieveUser(personId: String): MutableLiveData<Resource<GPerson>> {
        if (personId.isBlank()) {
            // setValue requires the main thread, so a blank id must come from there; for example "
            // " yields this error without touching the repository.
            userResult.setValue(Resource.error("Invalid parameters", null))
        } else {
            compositeDisposable.add(
                    personRepository.getPersonByIdFromDb(personId)
                            .compose(RxSchedulers.applySchedulersSingle<GPerson>())
                            .subscribeWith(ResourceSingleObserver(userResult)))
        }

        return userResult
    }

    fun patchNumber(phoneNumber: String, areaCode: String, country: String): MutableLiveData<Resource<BoundView>> {
        val personToUpdate = userResult.value?.data
        // The phone is applied to the cached person before the null checks below run.
        PhoneUtils.updatePhone(personToUpdate, phoneNumber, areaCode)

        val boundView = personToUpdate?.toBoundView()

        if (personToUpdate?.personId != null && boundView != null && personToUpdate != null) {
            compositeDisposable.add(
                    personRepository.updatePersonFromApi(
                            personToUpdate.personId!!,
                            country,
                            boundView,
                            personToUpdate
                    )
                            .map(GPerson::toBoundView)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ResourceFlowableObserver(patchResult)))
        } else {
            patchResult.setValue(Resource.error("Invalid parameters", null))
        }
        return patchResult
    }
}
