/*
 * Holds only a Builder that is an AndroidInjector for PoiMenuFragment, with a nested abstract
 * AndroidInjector.Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;


public abstract class VehicleSubcomponent {

  public interface Builder extends AndroidInjector<PoiMenuFragment> {
    abstract class BuilderImpl extends AndroidInjector.Builder<PoiMenuFragment> {}
  }
}
