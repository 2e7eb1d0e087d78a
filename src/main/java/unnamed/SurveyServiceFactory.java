/*
 * Dagger factory whose get call resolves four providers (Context, ConfService, ConfDao and
 * WordingDao) and passes their results, in that order, to a new ConfigRepository. Each call
 * creates a fresh instance instead of reusing one.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SurveyServiceFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ConfService> configProvider;
    private final Provider<ConfDao> confDaoProvider;
    private final Provider<WordingDao> wordingDaoProvider;

    public SurveyServiceFactory(Provider<Context> context, Provider<ConfService> config, Provider<ConfDao> confDao, Provider<WordingDao> wordingDao) {
        this.contextProvider = context;
        this.configProvider = config;
        this.confDaoProvider = confDao;
        this.wordingDaoProvider = wordingDao;
    }

    @Override
    public final Object get() {
        return new ConfigRepository(this.contextProvider.get(), this.configProvider.get(), this.confDaoProvider.get(), this.wordingDaoProvider.get());
    }
}
