/*
 * Backs the profile screens with three Rx operations that report through LiveData. getPersonById
 * follows the person's database flowable, updatePerson sends edits to the API and maps the result
 * to a bound view, and clearAll wipes local data for logout. All subscriptions share one
 * CompositeDisposable, which onCleared clears. clearAllUseCase is a public field assigned after
 * construction, as ProfileInfosViewModel_Factory does, and it must be set before clearAll runs.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.pelderio.personrepo.models.GPerson;
import com.pelderio.shared.facades.Resource;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProfileInfosViewModel extends ViewModel {

    private PersonRepository personRepository;
    private PersonDao localPersonSource;
    /**
     * Observed by both profile fragments; it receives the clear-all result as a Resource.
     */
    public MutableLiveData<Resource<Boolean>> logoutResult = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private MutableLiveData<Resource<PersonBoundView>> personUpdateResult;

    public ProfileInfosViewModel(final PersonRepository personRepository,
                                 final PersonDao localPersonSource) {
        this.personRepository = personRepository;
        this.localPersonSource = localPersonSource;
    }

    public final LiveData<Resource<PersonBoundView>> updatePerson(final String personId, final String originalEmail, final PersonBoundView person,
                                                                  final GPerson originalLocalPerson) {
        // Created once and returned on every call, so repeated updates all post into the same
        // LiveData.
        if (personUpdateResult == null) {
            personUpdateResult = new MutableLiveData<>();
        }
        // originalEmail may be null; the other three are required, otherwise an error resource is
        // posted at once on the calling thread.
        if (personId != null && person != null && originalLocalPerson != null) {
            disposables.add(personRepository.updatePersonFromApi(personId, originalEmail, person, originalLocalPerson)
                    .map(GPerson::toBoundView)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResourceFlowableObserver<>(personUpdateResult)));
        } else {
            personUpdateResult.setValue(Resource.error("Invalid parameters", null));
        }
        return personUpdateResult;
    }

    private MutableLiveData<Resource<GPerson>> personResult;
    private Disposable personDisposable;

    /**
     * Emits an observable resource with the person if exists
     *
     * @return a LiveData Resource, emitting the person
     */
    public final LiveData<Resource<GPerson>> getPersonById(final String personId) {
        if (personResult == null) {
            personResult = new MutableLiveData<>();
        }
        // A null id posts an error but leaves any earlier subscription running.
        if (personId == null) {
            personResult.setValue(Resource.error("Invalid parameters", null));
        } else {
            // CompositeDisposable.remove also disposes the old subscription, so only the latest
            // person id keeps posting into personResult.
            if (personDisposable != null) {
                disposables.remove(personDisposable);
            }
            personDisposable = getPersonFlowable(personId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResourceFlowableObserver<GPerson>(personResult));
            disposables.add(personDisposable);
        }
        return personResult;
    }

    /**
     * @return the stream to react on the Person
     */
    private Flowable<GPerson> getPersonFlowable(final String personId) {
        return personRepository.getPersonByIdFromDbFlowable(personId);
    }

    public AppDatabases clearAllUseCase;

    public final void clearAll() {
        // No schedulers are applied here, so the work runs wherever buildClearAllObservable
        // schedules it.
        disposables.add(clearAllUseCase.buildClearAllObservable()
                .subscribeWith(new ResourceObserver<>(logoutResult)));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
