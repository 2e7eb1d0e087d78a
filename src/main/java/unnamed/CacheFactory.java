package unnamed;

import android.content.Context;

public final class CacheFactory implements esv {
  private final ezu<Context> contextProvider;

  private final KamereonServiceProvider module;

  public CacheFactory(KamereonServiceProvider module, ezu<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Every get() calls the module again with the current contextProvider value. The result must
    // be a geo, or the cast throws ClassCastException.
    return (geo) esz.a(this.module.provideCache$kamareon_prodCroatiaRelease(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
