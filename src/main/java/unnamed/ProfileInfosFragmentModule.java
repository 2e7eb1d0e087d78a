/*
 * Declares the Dagger Android injector and its abstract builder for ProfileInfosFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;
public abstract class ProfileInfosFragmentModule {

    public interface Factory extends AndroidInjector<ProfileInfosFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProfileInfosFragment> {}
    }
}
