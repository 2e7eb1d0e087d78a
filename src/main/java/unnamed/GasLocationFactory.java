/*
 * Provides a FusedLocationProviderClient built by the module from the gas screen activity; get()
 * fetches the activity and delegates to the static method, which is also callable on its own.
 */
package unnamed;

import com.accenture.myrenault.features.navigation.gas.GasActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GasLocationFactory implements Factory {
  private GasLocationModule module;
  private Provider<GasActivity> activityProvider;

  public GasLocationFactory(
      GasLocationModule module, Provider<GasActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public final Object get() {
    return provideFusedLocationProvider(module, activityProvider.get());
  }

  public static FusedLocationProviderClient provideFusedLocationProvider(
      GasLocationModule instance, GasActivity gasActivity) {
    // Throws a NullPointerException with this message if the module yields null, so injection
    // never receives a null client.
    return Preconditions.checkNotNull(
        instance.provideFusedLocationProviderClient(gasActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
