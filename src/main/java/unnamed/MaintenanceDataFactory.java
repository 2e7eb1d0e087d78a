/*
 * Dagger-style factory that builds a MaintenanceViewModel and fills its fields from seven
 * providers, calling each provider once per get(). The view model comes from its no-argument
 * constructor, so it has its dependencies only after every assignment in get() has run. get()
 * returns it as a plain Object, and callers cast it.
 */
package unnamed;

import java.util.Map;
import dagger.internal.Factory;
import javax.inject.Provider;

// factory
public final class MaintenanceDataFactory implements Factory {   // 继承了Factory接口

    /**
     * Supplies the wording map that goes into the view model's wording field.
     */
    private final Provider<Map<String, String>> moreTextSource;

    private final Provider<AppPreferences> preferencesSource;

    private final Provider<CarRepository> vehicleSource;

    private final Provider<ContractRepository> contractSource;

    private final Provider<MaintenanceRepository> maintenanceSource;

    /**
     * Fills the view model's staticMaintenanceRepository field.
     */
    private final Provider<StaticMaintenanceRepository2> bookingSource;

    /**
     * Fills the view model's buildUtils field.
     */
    private final Provider<BuildVariantStore> buildUtilsSource;


    public MaintenanceDataFactory(
            Provider<Map<String, String>> moreTextSource,
            Provider<AppPreferences> preferencesSource,
            Provider<CarRepository> vehicleSource,
            Provider<ContractRepository> contractSource,
            Provider<MaintenanceRepository> maintenanceSource,
            Provider<StaticMaintenanceRepository2> bookingSource,
            Provider<BuildVariantStore> buildUtilsSource
    ) {
        this.moreTextSource = moreTextSource;
        this.preferencesSource = preferencesSource;
        this.vehicleSource = vehicleSource;
        this.contractSource = contractSource;
        this.maintenanceSource = maintenanceSource;
        this.bookingSource = bookingSource;
        this.buildUtilsSource = buildUtilsSource;
    }


    /**
     * Each call builds a new view model and fetches fresh values from every provider; nothing is
     * cached between calls.
     */
    @Override
    public final Object get() {
        // Dependencies are set on the fields of the view model
        MaintenanceViewModel viewModel = new MaintenanceViewModel();
        viewModel.wording = moreTextSource.get();
        viewModel.appPreferences = preferencesSource.get();
        viewModel.carRepository = vehicleSource.get();
        viewModel.contractRepository = contractSource.get();
        viewModel.maintenanceRepository = maintenanceSource.get();
        viewModel.staticMaintenanceRepository = bookingSource.get();
        viewModel.buildUtils = buildUtilsSource.get();
        return viewModel;
    }
}
