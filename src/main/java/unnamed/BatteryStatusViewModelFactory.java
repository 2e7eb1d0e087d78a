/*
 * Dagger factory that builds a BatteryStatusViewModel and injects its five dependencies into
 * fields. Each get() call creates a new view model and asks every provider for a value again.
 */
package unnamed;

import java.util.Map;

import javax.inject.Provider;

public final class BatteryStatusViewModelFactory implements dagger.internal.Factory {
    private final Provider<KamereonRepository> kamereonRepositoryProvider;
    /**
     * Despite the name, this supplies the string map stored in the view model's wording field.
     */
    private final Provider<Map<String, String>> paramsProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<CarDataRepository> carDataRepositoryProvider;
    private final Provider<ErrorAdapter> errorAdapterProvider;

    public BatteryStatusViewModelFactory(Provider<KamereonRepository> kamereonRepositoryProvider, Provider<Map<String, String>> paramsProvider, Provider<AppPreferences> preferencesProvider, Provider<CarDataRepository> carDataRepositoryProvider, Provider<ErrorAdapter> errorAdapterProvider) {
        this.kamereonRepositoryProvider = kamereonRepositoryProvider;
        this.paramsProvider = paramsProvider;
        this.preferencesProvider = preferencesProvider;
        this.carDataRepositoryProvider = carDataRepositoryProvider;
        this.errorAdapterProvider = errorAdapterProvider;
    }

    @Override
    public final Object get() {
        // The constructor takes no arguments, so every dependency arrives by assigning fields
        // afterwards. Those fields are unset until get() returns.
        BatteryStatusViewModel batteryStatusViewModel = new BatteryStatusViewModel();
        batteryStatusViewModel.kamereonRepository = this.kamereonRepositoryProvider.get();
        batteryStatusViewModel.wording = this.paramsProvider.get();
        batteryStatusViewModel.prefs = this.preferencesProvider.get();
        batteryStatusViewModel.carDataRepository = this.carDataRepositoryProvider.get();
        batteryStatusViewModel.errorAdapter = this.errorAdapterProvider.get();
        return batteryStatusViewModel;
    }
}
