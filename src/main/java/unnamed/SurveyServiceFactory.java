package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ConfigRepository from the four providers. No instance is kept here.
 */
public final class SurveyServiceFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ConfigRepository2> configProvider;
    private final Provider<SessionStore> sessionProvider;
    private final Provider<StorageStore> storageProvider;

    public SurveyServiceFactory(Provider<Context> context, Provider<ConfigRepository2> config, Provider<SessionStore> session, Provider<StorageStore> storage) {
        this.contextProvider = context;
        this.configProvider = config;
        this.sessionProvider = session;
        this.storageProvider = storage;
    }

    @Override
    public final Object get() {
        return new ConfigRepository(this.contextProvider.get(), this.configProvider.get(), this.sessionProvider.get(), this.storageProvider.get());
    }
}
