/*
 * Supplies the MaintenanceDatabase by handing the injected Context and AppPreferences to
 * MaintenanceDatabase.getInstance. Whether repeated get() calls return one shared database depends
 * on getInstance.
 */
package unnamed;

import android.content.Context;

import com.pelderio.maintenancerepo.MaintenanceDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaintenanceDatabaseProvider implements Factory<MaintenanceDatabase> {
  private final MaintenanceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> keyProvider;

  public MaintenanceDatabaseProvider(MaintenanceModule module, Provider<Context> contextProvider,
      Provider<AppPreferences> keyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public MaintenanceDatabase get() {
    // A null from getInstance becomes an immediate NullPointerException with the message below,
    // raised when the database is injected rather than on first use.
    return Preconditions.checkNotNull(
        MaintenanceDatabase.getInstance(contextProvider.get(), keyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
