/*
 * Supplies a FusedLocationProviderClient for the main activity by passing the activity from its
 * provider to the module's provideFusedLocationProviderClient. get() delegates to the static
 * method, which can also be called directly.
 */
package unnamed;

import com.accenture.bradeza.activities.MainActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.gms.location.FusedLocationProviderClient;

public final class MainActivityLocationFactory
    implements Factory {
  private MainActivityLocationModule module;
  private Provider<MainActivity> activityProvider;

  public MainActivityLocationFactory(
      MainActivityLocationModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public final Object get() {
    return provideFusedLocationProvider(module, activityProvider.get());
  }

  public static FusedLocationProviderClient provideFusedLocationProvider(
      MainActivityLocationModule instance, MainActivity mainActivity) {
    // Dagger's checkNotNull turns a null return from the module into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.provideFusedLocationProviderClient(mainActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
