/*
 * Creates the maintenance network endpoint by giving WebServiceFactory.makeWebService a Context, a
 * NetworkMonitor, the MaintenanceEndPointInterface class token and a client-factory service.
 * ContractEndPointProvider uses the same factory, and the class token is what selects this
 * interface. Each get() calls the factory again with freshly provided dependencies.
 */
package unnamed;

import android.content.Context;

import com.pelderio.maintenancerepo.network.MaintenanceEndPointInterface;
import com.pelderio.shared.network.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaintenanceEndPointProvider implements Factory<MaintenanceEndPointInterface> {
  private final MaintenanceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<GigyaApiService> clientFactoryProvider;

  public MaintenanceEndPointProvider(MaintenanceModule module, Provider<Context> contextProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<GigyaApiService> clientFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.clientFactoryProvider = clientFactoryProvider;
  }

  @Override
  public MaintenanceEndPointInterface get() {
    // If the factory returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        WebServiceFactory.makeWebService(contextProvider.get(), networkMonitorProvider.get(), MaintenanceEndPointInterface.class, clientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
