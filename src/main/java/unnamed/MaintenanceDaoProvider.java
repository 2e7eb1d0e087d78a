/*
 * Supplies the MaintenanceDao by asking the injected MaintenanceDatabase for it each time get() is
 * called. The module reference is stored next to the database provider.
 */
package unnamed;

import com.pelderio.maintenancerepo.MaintenanceDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaintenanceDaoProvider implements Factory<MaintenanceDao> {
  private final MaintenanceModule module;

  private final Provider<MaintenanceDatabase> databaseProvider;

  public MaintenanceDaoProvider(MaintenanceModule module,
      Provider<MaintenanceDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MaintenanceDao get() {
    // If maintenanceDao() returns null, Dagger's checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        databaseProvider.get().maintenanceDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
