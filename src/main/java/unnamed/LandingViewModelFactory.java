/*
 * Builds a LandingViewModel with its no-argument constructor, then sets its map repository, car
 * data repository and error converter fields from three providers; each get() returns a new view
 * model.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LandingViewModelFactory implements Factory {
  private final Provider<MapRepository> repositoryProvider;

  private final Provider<CarDataRepository> serviceProvider;

  private final Provider<GenericErrorConverter<CarLocationData>> listProvider;

  public LandingViewModelFactory(
      Provider<MapRepository> repositoryProvider,
      Provider<CarDataRepository> serviceProvider,
      Provider<GenericErrorConverter<CarLocationData>> listProvider) {
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.listProvider = listProvider;
  }

  @Override
  public final Object get() {
    // All three fields are assigned after construction, so none of them is set while the
    // constructor runs.
    LandingViewModel instance = new LandingViewModel();
    instance.mapRepository = repositoryProvider.get();
    instance.carDataRepository = serviceProvider.get();
    instance.kamereonErrorConverter = listProvider.get();
    return instance;
  }
}
