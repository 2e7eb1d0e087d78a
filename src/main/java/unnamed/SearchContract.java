/*
 * Declares the Dagger AndroidInjector type and its builder for ContractCheckStep2Fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;


public abstract class SearchContract {

    public interface SearchCallback extends AndroidInjector<ContractCheckStep2Fragment> {

        abstract class SearchCallbackBase extends AndroidInjector.Builder<ContractCheckStep2Fragment> {
        }
    }
}
