/*
 * Declares the dagger.android injector subcomponent for AddCarFragment, with the builder type that
 * creates it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class AddCarFragmentModule {

  public interface AddCarFragmentSubcomponent extends AndroidInjector<AddCarFragment> {
    public abstract class Builder extends AndroidInjector.Builder<AddCarFragment> {

    }
  }
}
