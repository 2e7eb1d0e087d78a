/*
 * Dagger factory that obtains the database from its provider on each get and returns the cockpit
 * DAO it exposes. A null DAO is rejected by the not-null check with the given message.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import renault.glue.kamareon.KamareonDatabase;

public final class CockpitDaoFactory implements Factory {
    private final Provider<KamareonDatabase> kamareonDatabaseProvider;

    public CockpitDaoFactory(Provider<KamareonDatabase> kamareonDatabaseProvider) {
        this.kamareonDatabaseProvider = kamareonDatabaseProvider;
    }

    @Override
    public final Object get() {
        return (CockpitDao) Preconditions.checkNotNull(kamareonDatabaseProvider.get().cockpitDao(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
