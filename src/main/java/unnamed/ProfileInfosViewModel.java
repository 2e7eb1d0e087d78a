package unnamed;

import androidx.lifecycle.LiveData;

import com.pelderio.personrepo.models.GPerson;
import com.pelderio.shared.facades.Resource;

/**
 * Loads and updates the person and runs clearAll. ProfileInfosFragment and ProfileSettingsFragment
 * both use it.
 */
public class ProfileInfosViewModel extends lb {

    private enm personRepository;
    private eld localPersonSource;
    public ku<Resource<Boolean>> logoutResult = new ku<>();

    private final eug disposables = new eug();
    private ku<Resource<PersonBoundView>> personUpdateResult;

    public ProfileInfosViewModel(final enm personRepository,
                                 final eld localPersonSource) {
        this.personRepository = personRepository;
        this.localPersonSource = localPersonSource;
    }

    public final LiveData<Resource<PersonBoundView>> updatePerson(final String personId, final String originalEmail, final PersonBoundView person,
                                                                  final GPerson originalLocalPerson) {
        // The LiveData is created once and reused, so observers of earlier calls also receive
        // later results.
        if (personUpdateResult == null) {
            personUpdateResult = new ku<>();
        }
        // originalEmail may be null. A missing id, person or original person emits an error
        // instead of calling the repository.
        if (personId != null && person != null && originalLocalPerson != null) {
            disposables.b(personRepository.updatePersonFromApi(personId, originalEmail, person, originalLocalPerson)
                    .b(GPerson::toBoundView)
                    .b(ezo.c())
                    .a(eue.a())
                    .a_4(new ResourceFlowableObserver<>(personUpdateResult)));
        } else {
            personUpdateResult.setValue(Resource.error("Invalid parameters", null));
        }
        return personUpdateResult;
    }

    private ku<Resource<GPerson>> personResult;

    /**
     * Emits an observable resource with the person if exists
     *
     * @return a LiveData Resource, emitting the person
     */
    public final LiveData<Resource<GPerson>> getPersonById(final String personId) {
        // Each call returns the same LiveData, and a null id emits an error into it.
        if (personResult == null) {
            personResult = new ku<>();
        }
        if (personId == null) {
            personResult.setValue(Resource.error("Invalid parameters", null));
        } else {
            disposables.b(getPersonFlowable(personId)
                    .b(ezo.c())
                    .a(eue.a())
                    .a_4(new ResourceFlowableObserver<GPerson>(personResult)));
        }
        return personResult;
    }

    /**
     * @return the stream to react on the Person
     */
    private etg<GPerson> getPersonFlowable(final String personId) {
        return personRepository.getPersonByIdFromDbFlowable(personId);
    }

    public AppDatabases clearAllUseCase;

    /**
     * The result goes to logoutResult, which both fragments observe to end the session or restart.
     */
    public final void clearAll() {
        disposables.b(clearAllUseCase.buildClearAllObservable()
                .a(new ResourceObserver<>(logoutResult)));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
