/*
 * Dagger factory that returns the database through KamareonDatabase.getInstance, passing the
 * Context and AppPreferences its providers yield on every get. Whether repeated calls share one
 * instance is decided by getInstance. A null result fails the not-null check.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import renault.glue.kamareon.KamareonDatabase;

public final class KamareonDatabaseFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> appPreferencesProvider;

    public KamareonDatabaseFactory(Provider<Context> contextProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    @Override
    public final Object get() {
        return (KamareonDatabase) Preconditions.checkNotNull(KamareonDatabase.getInstance(this.contextProvider.get(), this.appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
