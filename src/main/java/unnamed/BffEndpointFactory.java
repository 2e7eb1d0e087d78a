package unnamed;

import com.pelderio.shared.network.NetworkMonitor;

import renault.glue.kamareon.network.remoteservices.RxKamereonBffEndpointInterface;

public final class BffEndpointFactory implements esv {
  private final ezu<AppPreferences> authProvider;

  private final ezu<KamereonAuthApi> configProvider;

  private final KamereonServiceProvider module;

  private final ezu<NetworkMonitor> networkMonitorProvider;

  public BffEndpointFactory(KamereonServiceProvider module, ezu<NetworkMonitor> networkMonitorProvider, ezu<KamereonAuthApi> configProvider, ezu<AppPreferences> authProvider) {
    this.module = module;
    this.networkMonitorProvider = networkMonitorProvider;
    this.configProvider = configProvider;
    this.authProvider = authProvider;
  }

  @Override
  public final Object get() {
    // The module method takes the network monitor, then the configProvider value, then the
    // authProvider value. configProvider supplies the auth API type and authProvider the
    // AppPreferences, so the field names do not match their types.
    return (RxKamereonBffEndpointInterface) esz.a(this.module.provideKamereonBffService$kamareon_prodCroatiaRelease(this.networkMonitorProvider.get(), this.configProvider.get(), this.authProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
