/*
 * Declares the Dagger AndroidInjector type and its builder for ContractCheckStep1Fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract class DetailContract {

    public interface DetailCallback extends AndroidInjector<ContractCheckStep1Fragment> {

        abstract class DetailCallbackBase extends AndroidInjector.Builder<ContractCheckStep1Fragment> {
        }
}

    }
