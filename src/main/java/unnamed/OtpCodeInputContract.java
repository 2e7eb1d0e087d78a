/*
 * Declares the Dagger AndroidInjector type and its builder for OtpCodeInputFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;
public abstract class OtpCodeInputContract {

    public interface OtpCodeInputCallback extends AndroidInjector<OtpCodeInputFragment> {

        abstract class OtpCodeInputCallbackBase extends AndroidInjector.Builder<OtpCodeInputFragment> {
        }
    }
}
