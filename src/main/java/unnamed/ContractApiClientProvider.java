/*
 * Builds a ContractApiClient for Dagger by pulling each dependency from its Provider and writing
 * it into the client's package-private fields. Each get() makes a new client and asks every
 * provider again. Whether clients share one endpoint or configuration object therefore depends on
 * how those providers are scoped.
 */
package unnamed;

import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.pelderio.contractrepo.network.ContractEndPointInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContractApiClientProvider implements Factory<ContractApiClient> {
  private final Provider<ContractEndPointInterface> endPointProvider;

  private final Provider<TargetApi> configurationProvider;

  private final Provider<String> countryProvider;

  private final Provider<String> langProvider;

  public ContractApiClientProvider(Provider<ContractEndPointInterface> endPointProvider,
      Provider<TargetApi> configurationProvider, Provider<String> countryProvider,
      Provider<String> langProvider) {
    this.endPointProvider = endPointProvider;
    this.configurationProvider = configurationProvider;
    this.countryProvider = countryProvider;
    this.langProvider = langProvider;
  }

  @Override
  public ContractApiClient get() {
    // The client takes no constructor arguments, so it cannot send requests until service and
    // configuration are assigned just below.
    ContractApiClient instance = new ContractApiClient();
    instance.service = endPointProvider.get();
    instance.configuration = configurationProvider.get();
    instance.country = countryProvider.get();
    instance.lang = langProvider.get();
    return instance;
  }
}
