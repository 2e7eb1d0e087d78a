/*
 * Creates a SearchRepository around a SearchDao passed to its constructor, then sets its
 * mapsRepository field; each get() builds a new repository.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceWrapperFactory implements Factory {
  private final Provider<SearchDao> searchDaoProvider;

  private final Provider<MapsRepository> mapsRepositoryProvider;

  public ServiceWrapperFactory(
      Provider<SearchDao> searchDaoProvider, Provider<MapsRepository> mapsRepositoryProvider) {
    this.searchDaoProvider = searchDaoProvider;
    this.mapsRepositoryProvider = mapsRepositoryProvider;
  }

  @Override
  public final Object get() {
    SearchRepository instance = new SearchRepository(searchDaoProvider.get());
    // Assigned after construction, so the constructor does not see this repository.
    instance.mapsRepository = mapsRepositoryProvider.get();
    return instance;
  }
}
