package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DynamicMileageViewModelFactory implements Factory {
    private final Provider<DynamicMileageRepository> primaryProvider;
    private final Provider<MileageRepository2> secondaryProvider;
    private final Provider<CarRepository> dataProvider;
    private final Provider<ErrorAdapter> storageProvider;
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<KamereonTokenRepository> analyticsProvider;

    /**
     * analyticsProvider supplies the KamereonTokenRepository stored in authRepository, and
     * storageProvider supplies the ErrorAdapter.
     */
    public DynamicMileageViewModelFactory(Provider<DynamicMileageRepository> primaryProvider, Provider<MileageRepository2> secondaryProvider, Provider<CarRepository> dataProvider, Provider<ErrorAdapter> storageProvider, Provider<AppPreferences> settingsProvider, Provider<KamereonTokenRepository> analyticsProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.dataProvider = dataProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Four dependencies go through the constructor; prefs and authRepository are set afterwards,
     * so they are still unset while the constructor runs.
     */
    @Override
    public final Object get() {
        DynamicMileageViewModel instance =
                new DynamicMileageViewModel(primaryProvider.get(), secondaryProvider.get(), dataProvider.get(), storageProvider.get());
        instance.prefs = settingsProvider.get();
        instance.authRepository = analyticsProvider.get();
        return instance;
    }

}
