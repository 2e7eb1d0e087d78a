/*
 * Switches the app language. changeLanguage sends the chosen variant to
 * personRepository.updateLocale, then flatMaps the response into the clear-all observable from
 * AppDatabases, then maps the clear result back to the chosen variant. The result goes into
 * languageResult through ResourceObserver. The subscription is held in a CompositeDisposable that
 * onCleared clears.
 */
package unnamed;

import com.bradeza.configurator.central.helpers.BuildLangVariant;
import com.pelderio.shared.facades.Resource;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.ResponseBody;

public class LanguageViewModel extends ViewModel {

    MutableLiveData<Resource<BuildLangVariant>> languageResult = new MutableLiveData<>();
    private PersonRepository personRepository;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private AppDatabases clearAllUseCase;

    public LanguageViewModel(AppDatabases clearAllUseCase,
                             PersonRepository personRepository) {
        this.clearAllUseCase = clearAllUseCase;
        this.personRepository = personRepository;
    }

    public final void changeLanguage(final BuildLangVariant toggledVariant) {
        disposables.add(personRepository.updateLocale(toggledVariant).flatMap(
                responseCode -> clearAllData(responseCode)
        ).map(
                flag -> keepVariant(toggledVariant, flag)
        ).subscribeWith(
                new ResourceObserver(languageResult)
        ));
    }

    /**
     * The response body is ignored; it only orders the steps so the clear starts after
     * updateLocale emits.
     */
    private Observable<Boolean> clearAllData(ResponseBody responseCode) throws Exception {
        return clearAllUseCase.buildClearAllObservable();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /**
     * The clear flag is dropped, so a completed chain always reports the variant that was
     * requested.
     */
    private static BuildLangVariant keepVariant(BuildLangVariant toggledVariant, Boolean flag) throws Exception {
        return toggledVariant;
    }
}
