package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ConfigRepository from the four providers. No instance is kept here.
 */
public final class SurveyServiceFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ConfService> configProvider;
    private final Provider<ConfDao> sessionProvider;
    private final Provider<WordingDao> storageProvider;

    public SurveyServiceFactory(Provider<Context> context, Provider<ConfService> config, Provider<ConfDao> session, Provider<WordingDao> storage) {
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
