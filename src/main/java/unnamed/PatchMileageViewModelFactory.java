/*
 * Dagger factory that creates a PatchMileageViewModel per call. The mileage repository is passed
 * through the constructor, and the error converter is injected into a field afterwards.
 */
package unnamed;

import com.pelderio.carrepo.models.cars.Car;

import javax.inject.Provider;

public final class PatchMileageViewModelFactory implements dagger.internal.Factory {
    private final Provider<MileageRepository2> helperProvider;
    private final Provider<DefaultErrorConverter<Car>> carProvider;

    public PatchMileageViewModelFactory(Provider<MileageRepository2> helperProvider, Provider<DefaultErrorConverter<Car>> carProvider) {
        this.helperProvider = helperProvider;
        this.carProvider = carProvider;
    }

    @Override
    public final Object get() {
        // MileageRepository2 is the only constructor argument. The converter field below stays
        // unset until the next line runs.
        PatchMileageViewModel patchMileageViewModel = new PatchMileageViewModel(this.helperProvider.get());
        patchMileageViewModel.genericErrorConverter = this.carProvider.get();
        return patchMileageViewModel;
    }
}
