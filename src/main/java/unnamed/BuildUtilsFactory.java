/*
 * Dagger factory that builds a new BuildVariantStore from whatever the AppPreferences provider
 * returns, once for each get call; the static of method is the only way to create it.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BuildUtilsFactory implements Factory {
    private final Provider<AppPreferences> preferencesProvider;

    private BuildUtilsFactory(Provider<AppPreferences> preferences) {
        this.preferencesProvider = preferences;
    }

    public static BuildUtilsFactory of(Provider<AppPreferences> preferences) {
        return new BuildUtilsFactory(preferences);
    }

    @Override
    public final Object get() {
        return new BuildVariantStore(this.preferencesProvider.get());
    }
}
