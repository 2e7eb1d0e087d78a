/*
 * Dagger factory that creates a new KamareonRepository on each get and wires it by field
 * assignment, setting the endpoint and the AppPreferences session from its providers. Both fields
 * are set before the repository is returned, and its fetch methods depend on the endpoint being
 * there.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import renault.glue.kamareon.network.kamareon.RxKamareonEndpointInterface;

public final class KamareonRepositoryFactory implements Factory {
    private final Provider<RxKamareonEndpointInterface> rxEndpointInterfaceProvider;
    private final Provider<AppPreferences> appPreferencesProvider;

    public KamareonRepositoryFactory(Provider<RxKamareonEndpointInterface> rxEndpointInterfaceProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.rxEndpointInterfaceProvider = rxEndpointInterfaceProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    @Override
    public final Object get() {
        KamareonRepository kamareonRepository = new KamareonRepository();
        kamareonRepository.endpoint = this.rxEndpointInterfaceProvider.get();
        kamareonRepository.session = this.appPreferencesProvider.get();
        return kamareonRepository;
    }
}
