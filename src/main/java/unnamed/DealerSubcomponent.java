/*
 * Holds only a Builder that is an AndroidInjector for AddressResultFragment, with a nested
 * abstract AndroidInjector.Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class DealerSubcomponent {

  public interface Builder extends AndroidInjector<AddressResultFragment> {
    abstract class BuilderImpl extends AndroidInjector.Builder<AddressResultFragment> {}
  }
}
