package unnamed;

import android.content.Context;

import com.pelderio.personrepo.network.RxWiredEndpointInterface;
import com.pelderio.shared.network.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Defines a Factory class of {@link RxWiredEndpointInterface} to leave {@link RxWiredEndpointInterface}
 * instantiation to Dagger 2.
 */
public final class WiredEndpointProvider implements Factory<RxWiredEndpointInterface> {

    /**
     * Collaborators
     */
    private final Provider<Context> contextProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    private final Provider<GigyaApiService> gigyaApiServiceProvider;

    /**
     * Constructor.
     *
     * @param provider an instance of applicationContext.
     * @param provider2 an instance of networkMonitor.
     * @param provider3 an instance of the Gigya API service provider.
     */
    private WiredEndpointProvider(
            Provider<Context> provider, Provider<NetworkMonitor> provider2,
            Provider<GigyaApiService> provider3
    ) {
        contextProvider = provider;
        networkMonitorProvider = provider2;
        gigyaApiServiceProvider = provider3;
    }

    /**
     * Factory method to create an instance of {@link WiredEndpointProvider}.
     *
     * @param provider instance of applicationContext.
     * @param provider2 instance of networkMonitor.
     * @param provider3 instance of the Gigya API service provider.
     */
    public final static WiredEndpointProvider create(
            Provider<Context> provider,
            Provider<NetworkMonitor> provider2,
            Provider<GigyaApiService> provider3
    ) {
        // The constructor is private, so create is the only way to build this provider. Argument
        // order is context, network monitor, API service.
        return new WiredEndpointProvider(provider, provider2, provider3);
    }

    /**
     * Provides {@link RxWiredEndpointInterface}.
     *
     * @param context applicationContext instance.
     * @param networkMonitor an instance to monitor network state.
     * @param gigyaApiService the Gigya API service instance.
     * @return an instance of {@link RxWiredEndpointInterface}.
     */
    public static RxWiredEndpointInterface provideWiredEndpoint(
            Context context,
            NetworkMonitor networkMonitor,
            GigyaApiService gigyaApiService
    ) {
        // Delegates to NetworkModule.provideWiredEndpoint, which calls
        // WebServiceFactory.makeWebService on each invocation. The result passes through
        // checkNotNull.
        return Preconditions.checkNotNull(
                NetworkModule.provideWiredEndpoint(
                        context,
                        networkMonitor,
                        gigyaApiService
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public final RxWiredEndpointInterface get() {
        // Each get() pulls fresh values from all three providers and asks for a new endpoint.
        return provideWiredEndpoint(
                contextProvider.get(),
                networkMonitorProvider.get(),
                gigyaApiServiceProvider.get()
        );
    }
}
