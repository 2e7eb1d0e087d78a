/*
 * Declares the Dagger AndroidInjector type and its builder for SettingsFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;


public abstract class SettingsContract {

    public interface SettingsCallback extends AndroidInjector<SettingsFragment> {

        abstract class SettingsCallbackBase extends AndroidInjector.Builder<SettingsFragment> {
        }
    }
}
