/*
 * Dagger Android holder that declares a subcomponent injecting ChargingSpotActivity, with the
 * abstract builder for that injector.
 */
package unnamed;

import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotActivity;
import dagger.android.AndroidInjector;

public abstract class ChargingSpotActivityModule {
  public interface ChargingSpotActivitySubcomponent extends AndroidInjector<ChargingSpotActivity> {
    abstract class Builder extends AndroidInjector.Builder<ChargingSpotActivity> {
    }
  }
}
