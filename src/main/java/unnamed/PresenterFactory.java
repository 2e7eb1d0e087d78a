/*
 * Dagger factory that builds a new Presenter on each get(). It passes the car data repository
 * first and the car repository second, each fetched from its provider per call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Presenter Factory Class
 */

public final class PresenterFactory implements Factory {
    private final Provider<CarDataRepository> configProvider;
    private final Provider<CarRepository> sourceProvider;

    public PresenterFactory(Provider<CarDataRepository> configProvider, Provider<CarRepository> sourceProvider) {
        this.configProvider = configProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        return new Presenter(configProvider.get(), sourceProvider.get());
    }
}
