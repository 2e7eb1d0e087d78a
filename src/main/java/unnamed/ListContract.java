/*
 * Declares the Dagger AndroidInjector type and its builder for AddPhoneNumberFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class ListContract {

    public interface ListCallback extends AndroidInjector<AddPhoneNumberFragment> {

        abstract class ListCallbackBase extends AndroidInjector.Builder<AddPhoneNumberFragment> {
        }
    }
}
