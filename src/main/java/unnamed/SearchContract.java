package unnamed;

/**
 * Groups the esp callback types bound to ContractCheckStep2Fragment; declares nothing else.
 */
public abstract class SearchContract {

    public interface SearchCallback extends esp<ContractCheckStep2Fragment> {

        abstract class SearchCallbackBase extends esp.a<ContractCheckStep2Fragment> {
        }
    }
}
