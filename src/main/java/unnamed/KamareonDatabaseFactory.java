package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import renault.glue.kamareon.KamareonDatabase;

public final class KamareonDatabaseFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> appPreferencesProvider;

    public KamareonDatabaseFactory(Provider<Context> provider, Provider<AppPreferences> provider2) {
        this.contextProvider = provider;
        this.appPreferencesProvider = provider2;
    }

    @Override
    public final Object get() {
        Provider<Context> provider = this.contextProvider;
        Provider<AppPreferences> provider2 = this.appPreferencesProvider;
        // Passes the context and the preferences to getInstance. A null database is rejected
        // because the binding is non-nullable.
        return (KamareonDatabase) Preconditions.checkNotNull(KamareonDatabase.getInstance(provider.get(), provider2.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
