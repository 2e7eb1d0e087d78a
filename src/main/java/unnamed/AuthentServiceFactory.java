/*
 * Dagger factory that, on each get, takes the current NetworkMonitor from its provider and builds
 * the auth web service through ServiceFactory. A null result fails the not-null check with the
 * given message instead of being returned.
 */
package unnamed;

import com.pelderio.shared.network.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import renault.glue.kamareon.network.kamareon.auth.KamareonAuthentService;

public final class AuthentServiceFactory implements Factory {
    private final Provider<NetworkMonitor> networkMonitorProvider;

    public AuthentServiceFactory(Provider<NetworkMonitor> networkMonitorProvider) {
        this.networkMonitorProvider = networkMonitorProvider;
    }

    @Override
    public final Object get() {
        return (KamareonAuthentService) Preconditions.checkNotNull(ServiceFactory.makeAuthWebService(networkMonitorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
