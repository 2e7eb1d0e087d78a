package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SearchRepository, not a ServiceWrapper, on every get().
 */
public final class ServiceWrapperFactory implements Factory {
  private final Provider<SearchDao> repositoryProvider;

  private final Provider<MapsRepository> contextProvider;

  public ServiceWrapperFactory(
      Provider<SearchDao> repositoryProvider, Provider<MapsRepository> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    SearchRepository instance = new SearchRepository(repositoryProvider.get());
    // Set after construction, so mapsRepository is null inside the constructor.
    instance.mapsRepository = contextProvider.get();
    return instance;
  }
}
