package unnamed;

import com.pelderio.network.lp.facades.PollingService;
import dagger.internal.Factory;

/**
 * Has no dependencies, so one eagerly created provider is shared, and its get() returns a new
 * PollingService on each call.
 */
public final class PollingServiceProvider implements Factory<PollingService> {
  private static final PollingServiceProvider INSTANCE = new PollingServiceProvider();

  public static PollingServiceProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public PollingService get() {
    return new PollingService();
  }
}
