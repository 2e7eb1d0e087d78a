/*
 * Declares the Dagger Android injector and its abstract builder for ProfileSettingsFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;
public abstract class ProfileSettingsFragmentModule {

    public interface Factory extends AndroidInjector<ProfileSettingsFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProfileSettingsFragment> {
        }
    }
}
