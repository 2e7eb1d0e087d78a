package unnamed;

import java.util.Map;
import dagger.internal.Factory;
import javax.inject.Provider;

// factory
public final class MaintenanceDataFactory implements Factory {   // 继承了Factory接口

    /**
     * Providers are kept instead of instances, so each get() resolves them again. Each provider
     * feeds one view model field, as assigned in get().
     */
    private final Provider<Map<String, String>> moreTextSource;

    private final Provider<AppPreferences> contractSource;

    private final Provider<CarRepository> vehicleSource;

    private final Provider<ContractRepository> deadlineSource;

    private final Provider<MaintenanceRepository> dealerSource;

    private final Provider<StaticMaintenanceRepository2> bookingSource;

    private final Provider<BuildVariantStore> buildUtilsSource;


    public MaintenanceDataFactory(
            Provider<Map<String, String>> moreTextSource,
            Provider<AppPreferences> contractSource,
            Provider<CarRepository> vehicleSource,
            Provider<ContractRepository> deadlineSource,
            Provider<MaintenanceRepository> dealerSource,
            Provider<StaticMaintenanceRepository2> bookingSource,
            Provider<BuildVariantStore> buildUtilsSource
    ) {
        this.moreTextSource = moreTextSource;
        this.contractSource = contractSource;
        this.vehicleSource = vehicleSource;
        this.deadlineSource = deadlineSource;
        this.dealerSource = dealerSource;
        this.bookingSource = bookingSource;
        this.buildUtilsSource = buildUtilsSource;
    }


    /**
     * Returns a new view model on every call. Its fields are set after construction, so its
     * constructor cannot use them.
     */
    @Override
    public final Object get() {
        // Dependencies are set on the fields of the view model
        MaintenanceViewModel viewModel = new MaintenanceViewModel();
        viewModel.wording = moreTextSource.get();
        viewModel.appPreferences = contractSource.get();
        viewModel.carRepository = vehicleSource.get();
        viewModel.contractRepository = deadlineSource.get();
        viewModel.maintenanceRepository = dealerSource.get();
        viewModel.staticMaintenanceRepository = bookingSource.get();
        viewModel.buildUtils = buildUtilsSource.get();
        return viewModel;
    }
}
