/*
 * Dagger factory that assembles a CockpitRepository by constructing it with no arguments and then
 * assigning its fields: the auth service, the car-adapter service and the preferences, each taken
 * from its provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import renault.glue.kamareon.network.dongle.KamareonCarAdapterService;
import renault.glue.kamareon.network.kamareon.auth.KamareonAuthentService;

public final class CarRepositoryFactory implements Factory {
    private final Provider<KamareonAuthentService> authentServiceProvider;
    private final Provider<KamareonCarAdapterService> carAdapterServiceProvider;
    private final Provider<AppPreferences> prefsProvider;

    public CarRepositoryFactory(Provider<KamareonAuthentService> authentServiceProvider, Provider<KamareonCarAdapterService> carAdapterServiceProvider, Provider<AppPreferences> prefsProvider) {
        this.authentServiceProvider = authentServiceProvider;
        this.carAdapterServiceProvider = carAdapterServiceProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public final Object get() {
        // Because the fields are set after construction, nothing in the constructor can see these
        // dependencies. Each get returns a new repository filled with values fetched from the
        // providers at that call.
        CockpitRepository cockpitRepository = new CockpitRepository();
        cockpitRepository.kamareonAuthentService = this.authentServiceProvider.get();
        cockpitRepository.kamareonCarAdapterService = this.carAdapterServiceProvider.get();
        cockpitRepository.prefs = this.prefsProvider.get();
        return cockpitRepository;
    }
}
