/*
 * Builds a MaintenanceRepository from a freshly provided MaintenanceApiClient and MaintenanceDao.
 * Each get() constructs a new repository and asks both providers again.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class MaintenanceRepositoryFactory implements Factory<MaintenanceRepository> {
  private final Provider<MaintenanceApiClient> maintenanceApiClientProvider;

  private final Provider<MaintenanceDao> maintenanceDaoProvider;

  public MaintenanceRepositoryFactory(Provider<MaintenanceApiClient> maintenanceApiClientProvider,
      Provider<MaintenanceDao> maintenanceDaoProvider) {
    this.maintenanceApiClientProvider = maintenanceApiClientProvider;
    this.maintenanceDaoProvider = maintenanceDaoProvider;
  }

  @Override
  public MaintenanceRepository get() {
    return new MaintenanceRepository(maintenanceApiClientProvider.get(), maintenanceDaoProvider.get());
  }
}
