/*
 * Dagger factory that delegates each get to the held SrpServiceModule's provideSrpModuleApi and
 * rejects a null result with the not-null check.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SrpApiFactory implements Factory {
    private final SrpServiceModule module;

    public SrpApiFactory(SrpServiceModule srpServiceModule) {
        this.module = srpServiceModule;
    }

    @Override
    public final Object get() {
        return (SrpService) Preconditions.checkNotNull(module.provideSrpModuleApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
