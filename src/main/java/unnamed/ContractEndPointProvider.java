/*
 * Creates the contract network endpoint by giving WebServiceFactory.makeWebService a Context, a
 * NetworkMonitor, the ContractEndPointInterface class token and a client-factory service. The
 * class token selects which endpoint interface the factory builds, and MaintenanceEndPointProvider
 * uses the same factory with its own interface.
 */
package unnamed;

import android.content.Context;

import com.pelderio.contractrepo.network.ContractEndPointInterface;
import com.pelderio.shared.network.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContractEndPointProvider implements Factory<ContractEndPointInterface> {
  private final ContractModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<GigyaApiService> clientFactoryProvider;

  public ContractEndPointProvider(ContractModule module, Provider<Context> contextProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<GigyaApiService> clientFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.clientFactoryProvider = clientFactoryProvider;
  }

  @Override
  public ContractEndPointInterface get() {
    // Each get() calls the factory again with freshly provided dependencies. A null result throws
    // a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        WebServiceFactory.makeWebService(contextProvider.get(), networkMonitorProvider.get(), ContractEndPointInterface.class, clientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
