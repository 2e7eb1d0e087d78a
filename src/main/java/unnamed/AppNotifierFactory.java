/*
 * Builds a GasStationSearchLoader for injection: the Application goes into its constructor, and
 * the MapRepository is then set on its mapRepository field.
 */
package unnamed;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppNotifierFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<MapRepository> repositoryProvider;

  public AppNotifierFactory(
      Provider<Application> applicationProvider,
      Provider<MapRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a new loader and asks both providers again, and the repository is assigned
    // only after the constructor has returned.
    GasStationSearchLoader instance = new GasStationSearchLoader(applicationProvider.get());

    instance.mapRepository = repositoryProvider.get();

    return instance;
  }
}
