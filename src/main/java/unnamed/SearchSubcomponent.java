/*
 * Holds only a Builder that is an AndroidInjector for NavigationFragment, with a nested abstract
 * AndroidInjector.Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;


public abstract class SearchSubcomponent {

  public interface Builder extends AndroidInjector<NavigationFragment> {
    abstract class BuilderImpl extends AndroidInjector.Builder<NavigationFragment> {}
  }
}
