/*
 * Dagger factory that builds the Kamareon endpoint interface. On each get it reads the network
 * monitor and the configuration and takes the Kamareon server target from the configuration. It
 * then asks RetrofitHelper to create the service from that target with ConverterFactory's
 * converter, and rejects a null service.
 */
package unnamed;

import android.content.Context;

import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.shared.network.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import renault.glue.kamareon.network.kamareon.RxKamareonEndpointInterface;

public final class KamareonEndpointFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<NetworkMonitor> networkMonitorProvider;
    private final Provider<Konfig> konfigProvider;

    public KamareonEndpointFactory(Provider<Context> contextProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<Konfig> konfigProvider) {
        this.contextProvider = contextProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.konfigProvider = konfigProvider;
    }

    @Override
    public final Object get() {
        this.contextProvider.get();
        NetworkMonitor networkMonitor = this.networkMonitorProvider.get();
        Konfig konfig = this.konfigProvider.get();
        // When the configuration has no Kamareon server entry, an empty string is passed instead.
        // getServers is dereferenced twice, so it must not return null here.
        String kamareon = konfig.getServers().getKamareon() != null ? konfig.getServers().getKamareon().getTarget() : "";
        return (RxKamareonEndpointInterface) Preconditions.checkNotNull(RetrofitHelper.createService(networkMonitor, RxKamareonEndpointInterface.class, kamareon, ConverterFactory.create()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
