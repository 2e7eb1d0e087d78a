/*
 * Provides a FusedLocationProviderClient for the dealers screen by handing the activity from its
 * provider to the module's factory method. get() goes through the static method, which callers can
 * also use directly.
 */
package unnamed;

import com.accenture.myrenault.features.navigation.dealers.DealersActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DealersLocationFactory implements Factory {
  private LocationModule module;
  private Provider<DealersActivity> activityProvider;

  public DealersLocationFactory(
      LocationModule module, Provider<DealersActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public final Object get() {
    return provideFusedLocationProvider(module, activityProvider.get());
  }

  public static FusedLocationProviderClient provideFusedLocationProvider(
      LocationModule instance, DealersActivity dealersActivity) {
    // A null result from the module fails here with a NullPointerException that carries this
    // message.
    return Preconditions.checkNotNull(
        instance.provideFusedLocationProviderClient(dealersActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
