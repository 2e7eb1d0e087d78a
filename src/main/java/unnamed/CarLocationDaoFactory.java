/*
 * Dagger factory that resolves the database from its provider on each get and returns its car
 * location DAO. A null DAO is rejected by the not-null check.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import renault.glue.kamareon.KamareonDatabase;

public final class CarLocationDaoFactory implements Factory {
    private final Provider<KamareonDatabase> kamareonDatabaseProvider;

    public CarLocationDaoFactory(Provider<KamareonDatabase> provider) {
        this.kamareonDatabaseProvider = provider;
    }

    @Override
    public final Object get() {
        return (CarLocationDao) Preconditions.checkNotNull(kamareonDatabaseProvider.get().carLocationDao(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
