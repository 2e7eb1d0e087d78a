/*
 * Declares the Dagger AndroidInjector type and its builder used to inject AdvicesFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class FragmentContract {

     public interface FragmentCallback extends AndroidInjector<AdvicesFragment> {

          abstract class FragmentCallbackBase extends AndroidInjector.Builder<AdvicesFragment> {
          }
     }
}
