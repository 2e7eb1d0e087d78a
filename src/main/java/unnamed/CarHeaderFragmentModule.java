/*
 * Declares the dagger.android injector subcomponent for CarHeaderFragment, with the builder type
 * that creates it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class CarHeaderFragmentModule {

    public interface CarHeaderFragmentSubcomponent extends AndroidInjector<CarHeaderFragment> {

        abstract class Builder extends AndroidInjector.Builder<CarHeaderFragment>{}
    }
}
