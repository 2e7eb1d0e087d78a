/*
 * Dagger factory that hands out the endpoint interface built by the module's provide method, from
 * a network monitor, the KamereonAuthApi and the AppPreferences instance. Each get() reads all
 * three providers again and calls the module again. A null from the module is turned into a
 * NullPointerException rather than passed on to the injected class.
 */
package unnamed;

import com.pelderio.shared.network.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import renault.glue.kamareon.network.remoteservices.RxKamereonBffEndpointInterface;

public final class BffEndpointFactory implements Factory {
  private final Provider<AppPreferences> authProvider;

  private final Provider<KamereonAuthApi> configProvider;

  private final KamereonServiceProvider module;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public BffEndpointFactory(KamereonServiceProvider module, Provider<NetworkMonitor> networkMonitorProvider, Provider<KamereonAuthApi> configProvider, Provider<AppPreferences> authProvider) {
    this.module = module;
    this.networkMonitorProvider = networkMonitorProvider;
    this.configProvider = configProvider;
    this.authProvider = authProvider;
  }

  @Override
  public final Object get() {
    // Providers are read in the order network monitor, auth API, preferences, which matches the
    // module method's parameter order. A result that is not the endpoint interface type fails the
    // cast with a ClassCastException.
    return (RxKamereonBffEndpointInterface) Preconditions.checkNotNull(this.module.provideKamereonBffService$kamareon_prodCroatiaRelease(this.networkMonitorProvider.get(), this.configProvider.get(), this.authProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
