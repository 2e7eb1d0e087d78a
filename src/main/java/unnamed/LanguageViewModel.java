package unnamed;

import com.bradeza.configurator.central.helpers.BuildLangVariant;
import com.pelderio.shared.facades.Resource;

/**
 * Changes the app language by updating the locale, clearing all data, then emitting the chosen
 * variant.
 */
public class LanguageViewModel extends lb {

    ku<Resource<BuildLangVariant>> languageResult = new ku<>();
    private enm personRepository;

    private final eug disposables = new eug();
    private AppDatabases clearAllUseCase;

    public LanguageViewModel(AppDatabases clearAllUseCase,
                             enm personRepository) {
        this.clearAllUseCase = clearAllUseCase;
        this.personRepository = personRepository;
    }

    /**
     * The response code and the clear flag are ignored. languageResult receives toggledVariant
     * once both steps succeed.
     */
    public final void changeLanguage(final BuildLangVariant toggledVariant) {
        disposables.b(personRepository.updateLocale(toggledVariant).b(
                responseCode -> clearAllData(responseCode)
        ).c(
                flag -> keepVariant(toggledVariant, flag)
        ).a(
                new ResourceObserver(languageResult)
        ));
    }

    /**
     * Runs only after updateLocale emits.
     */
    private ets clearAllData(gfn responseCode) throws Exception {
        return clearAllUseCase.buildClearAllObservable();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /**
     * Replaces the flag with the variant the user picked.
     */
    private static BuildLangVariant keepVariant(BuildLangVariant toggledVariant, Boolean flag) throws Exception {
        return toggledVariant;
    }
}
