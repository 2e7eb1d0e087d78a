/*
 * Builds a MaintenanceApiClient for Dagger by pulling each dependency from its Provider and
 * assigning it to the client's package-private fields. Each get() creates a new client and asks
 * all four providers again. Whether clients share one endpoint or configuration object depends on
 * how those providers are scoped.
 */
package unnamed;

import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.pelderio.maintenancerepo.network.MaintenanceEndPointInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MaintenanceApiClientProvider implements Factory<MaintenanceApiClient> {
  private final Provider<MaintenanceEndPointInterface> endPointProvider;

  private final Provider<TargetApi> configurationProvider;

  private final Provider<String> countryProvider;

  private final Provider<String> langProvider;

  public MaintenanceApiClientProvider(Provider<MaintenanceEndPointInterface> endPointProvider,
      Provider<TargetApi> configurationProvider, Provider<String> countryProvider,
      Provider<String> langProvider) {
    this.endPointProvider = endPointProvider;
    this.configurationProvider = configurationProvider;
    this.countryProvider = countryProvider;
    this.langProvider = langProvider;
  }

  @Override
  public MaintenanceApiClient get() {
    // The client has no constructor arguments, so it cannot send requests until service and
    // configuration are assigned below.
    MaintenanceApiClient instance = new MaintenanceApiClient();
    instance.service = endPointProvider.get();
    instance.configuration = configurationProvider.get();
    instance.country = countryProvider.get();
    instance.lang = langProvider.get();
    return instance;
  }
}
