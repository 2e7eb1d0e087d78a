package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final KamereonServiceProvider module;

  public CacheFactory(KamereonServiceProvider module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Every get() calls the module again with the current contextProvider value. The result must
    // be a Cache, or the cast throws ClassCastException.
    return (Cache) Preconditions.checkNotNull(this.module.provideCache$kamareon_prodCroatiaRelease(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
