package unnamed;

import android.content.Context;

import com.pelderio.shared.network.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Defines a Factory class of {@link NetworkMonitor} to leave {@link NetworkMonitor}
 * instantiation to Dagger 2.
 */
public final class NetworkMonitorProvider implements Factory<NetworkMonitor> {

    /**
     * Collaborators
     */
    private final Provider<Context> contextProvider;

    /**
     * Constructor.
     *
     * @param provider an instance of context
     */
    private NetworkMonitorProvider(Provider<Context> provider) {
        contextProvider = provider;
    }

    /**
     * Creates an instance of {@link NetworkMonitorProvider}.
     *
     * @param provider an instance of {@link Context} provider.
     */
    public static NetworkMonitorProvider create(Provider<Context> provider) {
        // The constructor is private, so instances come only from create.
        return new NetworkMonitorProvider(provider);
    }

    /**
     * Provides {@link NetworkMonitor}.
     *
     * @param context applicationContext instance.
     * @return an instance of {@link NetworkMonitor}.
     */
    public static NetworkMonitor provideNetworkMonitor(Context context) {
        // Delegates to NetworkModule.createNetworkMonitor, so each call yields a new monitor for
        // the given context.
        return Preconditions.checkNotNull(
                NetworkModule.createNetworkMonitor(context),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public final NetworkMonitor get() {
        // No caching here: every get() produces a separate monitor.
        return provideNetworkMonitor(contextProvider.get());
    }
}
