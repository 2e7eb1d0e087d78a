/*
 * Dagger factory that creates a new ConfigRepository2 on every get call. It resolves the endpoint
 * and BuildVariantStore providers at that moment, not when the factory is built, so each
 * repository gets whatever the providers return at that time.
 */
package unnamed;

import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigRepositoryFactory implements Factory {
    private final Provider<RxConfigurationEndpointInterface> endpointProvider;
    private final Provider<BuildVariantStore> buildUtilsProvider;

    public ConfigRepositoryFactory(Provider<RxConfigurationEndpointInterface> endpoint, Provider<BuildVariantStore> build) {
        this.endpointProvider = endpoint;
        this.buildUtilsProvider = build;
    }

    @Override
    public final Object get() {
        return new ConfigRepository2(this.endpointProvider.get(), this.buildUtilsProvider.get());
    }
}
