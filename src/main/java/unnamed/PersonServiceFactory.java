/*
 * Builds a PersonService for Dagger by creating an empty instance and assigning each of its nine
 * public fields from a matching Provider, which is asked again on every get() call. Instances come
 * only through the static create method, since the constructor is private. The four String
 * providers are told apart only by position (country, brand, language, locale, in that order), so
 * swapping two of them in create compiles and silently swaps those values.
 */
package unnamed;

import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.pelderio.personrepo.network.RxWiredEndpointInterface;
import com.pelderio.shared.network.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Defines a factory class of {@link PersonService} to leave {@link PersonService} instantiation to
 * Dagger 2.
 */
public final class PersonServiceFactory implements Factory<PersonService> {

    /**
     * Collaborators
     */
    private final Provider<RxWiredEndpointInterface> wiredEndpointProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    private final Provider<TargetApi> targetApiProvider;

    /**
     * This and the next three String providers share one type, so the compiler cannot catch them
     * being passed in the wrong order.
     */
    private final Provider<String> countryProvider;

    private final Provider<String> brandProvider;

    private final Provider<String> languageProvider;

    private final Provider<String> localeProvider;

    private final Provider<AppPreferences> preferencesProvider;

    private final Provider<BuildVariantStore> buildUtilsProvider;

    /**
     * Constructor.
     *
     * @param provider                wired provider instance.
     * @param provider2               network monitor provider instance.
     * @param provider3               target API provider instance.
     * @param provider4               country provider instance.
     * @param provider5               brand provider instance.
     * @param provider6               language provider instance.
     * @param provider7               locale provider instance.
     * @param provider8               preference provider instance.
     * @param provider9 build utils provider instance.
     */
    private PersonServiceFactory(
            Provider<RxWiredEndpointInterface> provider,
            Provider<NetworkMonitor> provider2,
            Provider<TargetApi> provider3,
            Provider<String> provider4,
            Provider<String> provider5,
            Provider<String> provider6,
            Provider<String> provider7,
            Provider<AppPreferences> provider8,
            Provider<BuildVariantStore> provider9
    ) {
        // The providers are only stored; no dependency is resolved until get() runs.
        wiredEndpointProvider = provider;
        networkMonitorProvider = provider2;
        targetApiProvider = provider3;
        countryProvider = provider4;
        brandProvider = provider5;
        languageProvider = provider6;
        localeProvider = provider7;
        preferencesProvider = provider8;
        buildUtilsProvider = provider9;

    }

    /**
     * Creates an instance of {@link PersonServiceFactory}.
     */
    public final static PersonServiceFactory create(
            Provider<RxWiredEndpointInterface> provider,
            Provider<NetworkMonitor> provider2,
            Provider<TargetApi> provider3,
            Provider<String> provider4,
            Provider<String> provider5,
            Provider<String> provider6,
            Provider<String> provider7,
            Provider<AppPreferences> provider8,
            Provider<BuildVariantStore> provider9
    ) {
        // Arguments are forwarded in the same order, and positions four to seven must be country,
        // brand, language and locale.
        return new PersonServiceFactory(
                provider,
                provider2,
                provider3,
                provider4,
                provider5,
                provider6,
                provider7,
                provider8,
                provider9
        );
    }

    @Override
    public final PersonService get() {
        // Each call creates a new PersonService; this factory caches nothing, though a provider
        // may hand back shared objects.
        PersonService personService = new PersonService();
        // Field injection runs in declaration order. If any provider throws, the partly filled
        // service is dropped and never returned.
        personService.wiredEndpoint = wiredEndpointProvider.get();
        personService.networkMonitor = networkMonitorProvider.get();
        personService.targetApi = targetApiProvider.get();
        personService.country = countryProvider.get();
        personService.brand = brandProvider.get();
        personService.language = languageProvider.get();
        personService.locale = localeProvider.get();
        personService.preferences = preferencesProvider.get();
        personService.buildUtils = buildUtilsProvider.get();
        // All nine fields are set at this point, which the service's request methods rely on.
        return personService;
    }
}
