package unnamed;

import android.content.Context;

import com.pelderio.shared.network.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface;

public final class WiredEndpointFactory implements Factory {
  private final Provider<Cache> cacheProvider;

  private final Provider<Context> contextProvider;

  private final KamereonServiceProvider module;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<GigyaApiService> gigyaApiServiceProvider;

  public WiredEndpointFactory(KamereonServiceProvider module, Provider<Context> contextProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<GigyaApiService> gigyaApiServiceProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.gigyaApiServiceProvider = gigyaApiServiceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    // All four providers are read on every get(), in this order: context, network monitor,
    // Gigya API service, cache. The result must be the wired endpoint type, or the cast throws.
    return (RxWiredKamereonEndpointInterface) Preconditions.checkNotNull(this.module.provideWiredProxyService$kamareon_prodCroatiaRelease(this.contextProvider.get(), this.networkMonitorProvider.get(), this.gigyaApiServiceProvider.get(), this.cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
