package unnamed;

import java.util.Map;

import javax.inject.Provider;

/**
 * Assembles BatteryStatusViewModel from five providers, resolving each one on every get(), so each
 * call yields a new view model.
 */
public final class BatteryStatusViewModelFactory implements dagger.internal.Factory {
    private final Provider<KamereonRepository> modelProvider;
    private final Provider<Map<String, String>> paramsProvider;
    private final Provider<AppPreferences> contextProvider;
    private final Provider<CarDataRepository> settingsProvider;
    private final Provider<ErrorAdapter> storeProvider;

    public BatteryStatusViewModelFactory(Provider<KamereonRepository> modelProvider, Provider<Map<String, String>> paramsProvider, Provider<AppPreferences> contextProvider, Provider<CarDataRepository> settingsProvider, Provider<ErrorAdapter> storeProvider) {
        this.modelProvider = modelProvider;
        this.paramsProvider = paramsProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        Provider<KamereonRepository> modelProvider = this.modelProvider;
        Provider<Map<String, String>> paramsProvider = this.paramsProvider;
        Provider<AppPreferences> contextProvider = this.contextProvider;
        Provider<CarDataRepository> settingsProvider = this.settingsProvider;
        Provider<ErrorAdapter> storeProvider = this.storeProvider;
        BatteryStatusViewModel batteryStatusViewModel = new BatteryStatusViewModel();
        // Field names do not follow provider types. KamereonRepository fills kamareon2APIService,
        // and CarDataRepository fills kamereonRepository below.
        batteryStatusViewModel.kamareon2APIService = modelProvider.get();
        batteryStatusViewModel.wording = paramsProvider.get();
        batteryStatusViewModel.prefs = contextProvider.get();
        batteryStatusViewModel.kamereonRepository = settingsProvider.get();
        // The ErrorAdapter goes into kamereon2ErrorAdapter, and the preferences into prefs.
        batteryStatusViewModel.kamereon2ErrorAdapter = storeProvider.get();
        return batteryStatusViewModel;
    }
}
