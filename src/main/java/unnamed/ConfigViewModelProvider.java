/*
 * Dagger factory that creates a new ConfigViewModel on every get(). It then sets the car
 * repository and car data repository fields by assignment, asking each of the two providers once
 * per call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigViewModelProvider implements Factory {

    private final Provider<CarRepository> sourceProvider ;
    private final Provider<CarDataRepository> configProvider;

    public ConfigViewModelProvider (Provider<CarRepository> sourceProvider, Provider<CarDataRepository> configProvider){
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;

    }
    @Override
    public final Object get() {
        ConfigViewModel instance  = new ConfigViewModel();
        instance.carRepository = sourceProvider.get();
        instance.carDataRepository = configProvider.get();
        return instance;

    }
}
