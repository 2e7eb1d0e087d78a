/*
 * Dagger Android holder that declares a subcomponent injecting ChargingSpotFilterActivity, with
 * the abstract builder that creates this injector.
 */
package unnamed;

import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotFilterActivity;
import dagger.android.AndroidInjector;

public abstract class ChargingSpotFilterActivityModule {
  public interface ChargingSpotFilterActivitySubcomponent extends AndroidInjector<ChargingSpotFilterActivity> {
    abstract class Builder extends AndroidInjector.Builder<ChargingSpotFilterActivity> {
    }
  }
}
