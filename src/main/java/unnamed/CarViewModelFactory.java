/*
 * Dagger factory that creates a new CarViewModel on each get() and injects two repositories into
 * its fields.
 */
package unnamed;

import javax.inject.Provider;

public final class CarViewModelFactory implements dagger.internal.Factory {
    private final Provider<CarRepository> repositoryProvider;
    /**
     * Supplies the CancellationReasonsRepository that get() stores in the view model's
     * cancelApiService field.
     */
    private final Provider<CancellationReasonsRepository> dataProvider;

    public CarViewModelFactory(Provider<CarRepository> repositoryProvider, Provider<CancellationReasonsRepository> dataProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public final Object get() {
        CarViewModel carViewModel = new CarViewModel();
        carViewModel.carRepository = this.repositoryProvider.get();
        carViewModel.cancelApiService = this.dataProvider.get();
        return carViewModel;
    }
}
