/*
 * Holds only a Builder that is an AndroidInjector for CarLocationFragment, with a nested abstract
 * AndroidInjector.Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;
public abstract class ProfileSubcomponent {

  public interface Builder extends AndroidInjector<CarLocationFragment> {
    abstract class BuilderImpl extends AndroidInjector.Builder<CarLocationFragment> {}
  }
}
