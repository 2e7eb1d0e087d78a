/*
 * Holds static builders for network objects: a wired endpoint built by WebServiceFactory from a
 * context, a network monitor and a GigyaApiService, and a network monitor that wraps a context.
 */
package unnamed;

import android.content.Context;

import com.pelderio.personrepo.network.RxWiredEndpointInterface;
import com.pelderio.shared.network.NetworkMonitor;

/**
 * Network Module for Dagger.
 */
public final class NetworkModule {

    /**
     * Provides the wired endpoint instance.
     *
     * @return the wired endpoint.
     */
    static RxWiredEndpointInterface provideWiredEndpoint(
            Context context,
            NetworkMonitor networkMonitor,
            GigyaApiService gigyaApiService
    ) {

        // The interface class tells WebServiceFactory which endpoint type to build.
        return WebServiceFactory
                .makeWebService(
                        context, networkMonitor, RxWiredEndpointInterface.class, gigyaApiService
                );
    }

    /**
     * A new monitor is returned on every call.
     */
    static NetworkMonitor createNetworkMonitor(Context context) {
        return new ContextNetworkMonitor(context);
    }
}
