/*
 * Declares the Dagger AndroidInjector type and its builder for ScreenFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;


public abstract class ScreenContract {

    public interface ScreenCallback extends AndroidInjector<ScreenFragment> {

        abstract class ScreenCallbackBase extends AndroidInjector.Builder<ScreenFragment> {
        }
    }
}
