/*
 * Supplies the ContractDatabase by passing the injected Context and AppPreferences to
 * ContractDatabase.getInstance. Whether repeated get() calls return one shared database depends on
 * getInstance.
 */
package unnamed;

import android.content.Context;

import com.pelderio.contractrepo.ContractDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContractDatabaseProvider implements Factory<ContractDatabase> {
  private final ContractModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> keyProvider;

  public ContractDatabaseProvider(ContractModule module, Provider<Context> contextProvider,
      Provider<AppPreferences> keyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public ContractDatabase get() {
    // If getInstance returns null, checkNotNull throws a NullPointerException with the message
    // below at injection time, before any DAO is requested.
    return Preconditions.checkNotNull(
        ContractDatabase.getInstance(contextProvider.get(), keyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
