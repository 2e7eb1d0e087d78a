/*
 * Supplies the ContractDao by asking the injected ContractDatabase for it each time get() is
 * called. The module reference is stored alongside the database provider.
 */
package unnamed;

import com.pelderio.contractrepo.ContractDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContractDaoProvider implements Factory<ContractDao> {
  private final ContractModule module;

  private final Provider<ContractDatabase> databaseProvider;

  public ContractDaoProvider(ContractModule module, Provider<ContractDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContractDao get() {
    // Dagger's checkNotNull throws a NullPointerException with this message if contractDao()
    // returns null.
    return Preconditions.checkNotNull(
        databaseProvider.get().contractDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
