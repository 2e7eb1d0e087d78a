/*
 * Creates an AppState from the Application provider, then fills its preferences and repository
 * fields from the other two providers, producing a new object on every get() call.
 */
package unnamed;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppStateProviderFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferences> serviceProvider;

  private final Provider<MapRepository> repositoryProvider;

  public AppStateProviderFactory(
      Provider<Application> applicationProvider,
      Provider<AppPreferences> serviceProvider,
      Provider<MapRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // The constructor runs before preferences and repository are assigned here.
    AppState instance = new AppState(applicationProvider.get());
    instance.preferences = serviceProvider.get();
    instance.repository = repositoryProvider.get();
    return instance;
  }
}
