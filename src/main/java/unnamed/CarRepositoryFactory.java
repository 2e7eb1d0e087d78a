package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import renault.glue.kamareon.network.dongle.KamareonCarAdapterService;
import renault.glue.kamareon.network.kamareon.auth.KamareonAuthentService;

/**
 * Creates a new CockpitRepository on every call and injects its fields after the no-argument
 * constructor.
 */
public final class CarRepositoryFactory implements Factory {
    private final Provider<KamareonAuthentService> authentServiceProvider;
    private final Provider<KamareonCarAdapterService> carAdapterServiceProvider;
    private final Provider<AppPreferences> prefsProvider;

    public CarRepositoryFactory(Provider<KamareonAuthentService> provider, Provider<KamareonCarAdapterService> provider2, Provider<AppPreferences> provider3) {
        this.authentServiceProvider = provider;
        this.carAdapterServiceProvider = provider2;
        this.prefsProvider = provider3;
    }

    @Override
    public final Object get() {
        Provider<KamareonAuthentService> provider = this.authentServiceProvider;
        Provider<KamareonCarAdapterService> provider2 = this.carAdapterServiceProvider;
        Provider<AppPreferences> provider3 = this.prefsProvider;
        // The fields are assigned only after construction, so they are still null inside the
        // constructor.
        CockpitRepository cockpitRepository = new CockpitRepository();
        cockpitRepository.kamareonAuthentService = provider.get();
        cockpitRepository.kamareonCarAdapterService = provider2.get();
        cockpitRepository.prefs = provider3.get();
        return cockpitRepository;
    }
}
