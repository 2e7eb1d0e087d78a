/*
 * Dagger factory that builds a new DynamicMileageViewModel on each get(). Four dependencies go
 * through the constructor in a fixed order: the dynamic mileage repository, the second mileage
 * repository, the car repository and the error adapter. The preferences and the token repository
 * are then set as fields. Each provider is asked once per call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DynamicMileageViewModelFactory implements Factory {
    private final Provider<DynamicMileageRepository> primaryProvider;
    private final Provider<MileageRepository2> secondaryProvider;
    private final Provider<CarRepository> dataProvider;
    private final Provider<ErrorAdapter> errorAdapterProvider;
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<KamereonTokenRepository> tokenRepositoryProvider;

    public DynamicMileageViewModelFactory(Provider<DynamicMileageRepository> primaryProvider, Provider<MileageRepository2> secondaryProvider, Provider<CarRepository> dataProvider, Provider<ErrorAdapter> errorAdapterProvider, Provider<AppPreferences> settingsProvider, Provider<KamereonTokenRepository> tokenRepositoryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.dataProvider = dataProvider;
        this.errorAdapterProvider = errorAdapterProvider;
        this.settingsProvider = settingsProvider;
        this.tokenRepositoryProvider = tokenRepositoryProvider;
    }

    @Override
    public final Object get() {
        DynamicMileageViewModel instance =
                new DynamicMileageViewModel(primaryProvider.get(), secondaryProvider.get(), dataProvider.get(), errorAdapterProvider.get());
        // These fields are assigned after the constructor has run, so the constructor cannot use
        // them.
        instance.prefs = settingsProvider.get();
        instance.authRepository = tokenRepositoryProvider.get();
        return instance;
    }

}
