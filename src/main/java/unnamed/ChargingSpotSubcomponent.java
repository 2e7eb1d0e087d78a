/*
 * Holds only a Builder that is an AndroidInjector for DealerDetailsFragment, with a nested
 * abstract AndroidInjector.Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class ChargingSpotSubcomponent {

  public interface Builder extends AndroidInjector<DealerDetailsFragment> {
    abstract class BuilderImpl extends AndroidInjector.Builder<DealerDetailsFragment> {}
  }
}
