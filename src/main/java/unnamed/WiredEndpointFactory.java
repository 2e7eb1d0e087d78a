package unnamed;

import android.content.Context;

import com.pelderio.shared.network.NetworkMonitor;

import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface;

public final class WiredEndpointFactory implements esv {
  private final ezu<geo> cacheProvider;

  private final ezu<Context> contextProvider;

  private final KamereonServiceProvider module;

  private final ezu<NetworkMonitor> networkMonitorProvider;

  private final ezu<GigyaApiService> preferencesProvider;

  public WiredEndpointFactory(KamereonServiceProvider module, ezu<Context> contextProvider, ezu<NetworkMonitor> networkMonitorProvider, ezu<GigyaApiService> preferencesProvider, ezu<geo> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    // All four providers are read on every get(), in this order: context, network monitor,
    // preferencesProvider, cache. preferencesProvider holds an API service type, not preferences.
    // The result must be the wired endpoint type, or the cast throws.
    return (RxWiredKamereonEndpointInterface) esz.a(this.module.provideWiredProxyService$kamareon_prodCroatiaRelease(this.contextProvider.get(), this.networkMonitorProvider.get(), this.preferencesProvider.get(), this.cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
