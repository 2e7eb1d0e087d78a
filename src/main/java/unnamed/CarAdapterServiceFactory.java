/*
 * Dagger factory that builds the car-adapter web service from ServiceFactory on every get, passing
 * the NetworkMonitor its provider yields at that moment. A null service is rejected by the
 * not-null check rather than handed to callers.
 */
package unnamed;

import com.pelderio.shared.network.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import renault.glue.kamareon.network.dongle.KamareonCarAdapterService;

public final class CarAdapterServiceFactory implements Factory {
    private final Provider<NetworkMonitor> networkMonitorProvider;

    public CarAdapterServiceFactory(Provider<NetworkMonitor> provider) {
        this.networkMonitorProvider = provider;
    }

    @Override
    public final Object get() {
        return (KamareonCarAdapterService) Preconditions.checkNotNull(ServiceFactory.makeCarAdapterDongleWebService(networkMonitorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
