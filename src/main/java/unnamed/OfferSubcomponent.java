/*
 * Holds only a Builder that is an AndroidInjector for OfferFragment, with a nested abstract
 * AndroidInjector.Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;
public abstract class OfferSubcomponent {

  public interface Builder extends AndroidInjector<OfferFragment> {
    abstract class BuilderImpl extends AndroidInjector.Builder<OfferFragment> {}
  }
}
