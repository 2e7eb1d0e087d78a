package unnamed;

/**
 * Groups the esp callback types bound to ContractCheckStep1Fragment; declares nothing else.
 */
public abstract class DetailContract {

    public interface DetailCallback extends esp<ContractCheckStep1Fragment> {

        abstract class DetailCallbackBase extends esp.a<ContractCheckStep1Fragment> {
        }
}

    }
