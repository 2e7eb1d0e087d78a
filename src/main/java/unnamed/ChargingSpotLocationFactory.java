/*
 * Supplies a FusedLocationProviderClient for injection by passing the activity from its provider
 * to the module's provideFusedLocationProviderClient. get() delegates to the static method, which
 * can also be called directly with a module and an activity.
 */
package unnamed;

import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChargingSpotLocationFactory implements Factory {
  private LocationProviderModule module;
  private Provider<ChargingSpotActivity> activityProvider;

  public ChargingSpotLocationFactory(
      LocationProviderModule module, Provider<ChargingSpotActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public final Object get() {
    return provideFusedLocationProvider(module, activityProvider.get());
  }

  public static FusedLocationProviderClient provideFusedLocationProvider(
      LocationProviderModule instance, ChargingSpotActivity chargingSpotActivity) {
    // Dagger's checkNotNull throws a NullPointerException with this message when the module
    // returns null, so a null client is never handed out.
    return Preconditions.checkNotNull(
        instance.provideFusedLocationProviderClient(chargingSpotActivity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
