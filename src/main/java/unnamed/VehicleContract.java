package unnamed;

/**
 * Groups the esp callback types bound to ContractCheckStep3Fragment; declares nothing else.
 */
public abstract class  VehicleContract {

    public interface VehicleCallback extends esp<ContractCheckStep3Fragment> {

        abstract class VehicleCallbackBase extends esp.a<ContractCheckStep3Fragment> {
        }
    }
}
