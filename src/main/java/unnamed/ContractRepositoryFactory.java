/*
 * Builds a ContractRepository from a freshly provided ContractApiClient and ContractDao. Each
 * get() constructs a new repository and asks both providers again.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContractRepositoryFactory implements Factory<ContractRepository> {
  private final Provider<ContractApiClient> contractApiClientProvider;

  private final Provider<ContractDao> contractDaoProvider;

  public ContractRepositoryFactory(Provider<ContractApiClient> contractApiClientProvider,
      Provider<ContractDao> contractDaoProvider) {
    this.contractApiClientProvider = contractApiClientProvider;
    this.contractDaoProvider = contractDaoProvider;
  }

  @Override
  public ContractRepository get() {
    return new ContractRepository(contractApiClientProvider.get(), contractDaoProvider.get());
  }
}
