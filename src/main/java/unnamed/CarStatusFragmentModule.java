/*
 * Declares the dagger.android injector subcomponent for CarStatusFragment, with the builder type
 * that creates it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class CarStatusFragmentModule {

  public interface CarStatusFragmentSubcomponent extends AndroidInjector<CarStatusFragment> {

    abstract class Builder extends AndroidInjector.Builder<CarStatusFragment>{}
  }
}
