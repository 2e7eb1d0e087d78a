/*
 * Declares the Dagger AndroidInjector type and its builder for ContractCheckStep3Fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;


public abstract class  VehicleContract {

    public interface VehicleCallback extends AndroidInjector<ContractCheckStep3Fragment> {

        abstract class VehicleCallbackBase extends AndroidInjector.Builder<ContractCheckStep3Fragment> {
        }
    }
}
