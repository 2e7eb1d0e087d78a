/*
 * Holds only a Builder that is an AndroidInjector for GasStationDetailsFragment, with a nested
 * abstract AndroidInjector.Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;


public abstract class ShopSubcomponent {

  public interface Builder extends AndroidInjector<GasStationDetailsFragment> {
    abstract class BuilderImpl extends AndroidInjector.Builder<GasStationDetailsFragment> {}
  }
}
