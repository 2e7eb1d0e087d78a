/*
 * Dagger factory that assembles an AppDatabases holder from six providers: five databases and the
 * app preferences. Each get() call queries every provider again and returns a new holder, so
 * whether the databases are shared depends on how each provider is scoped.
 */
package unnamed;

import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.contractrepo.ContractDatabase;
import com.pelderio.maintenancerepo.MaintenanceDatabase;
import com.pelderio.personrepo.PersonsDatabase;

import offerrepo.OffersDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DatabaseModuleFactory implements Factory {
  private final Provider<CarsDatabase> carsDatabaseProvider;

  private final Provider<PersonsDatabase> personsDatabaseProvider;

  private final Provider<MaintenanceDatabase> maintenanceDatabaseProvider;

  private final Provider<ContractDatabase> contractDatabaseProvider;

  private final Provider<OffersDatabase> offersDatabaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public DatabaseModuleFactory(Provider<CarsDatabase> carsDatabaseProvider,
      Provider<PersonsDatabase> personsDatabaseProvider,
      Provider<MaintenanceDatabase> maintenanceDatabaseProvider,
      Provider<ContractDatabase> contractDatabaseProvider,
      Provider<OffersDatabase> offersDatabaseProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.carsDatabaseProvider = carsDatabaseProvider;
    this.personsDatabaseProvider = personsDatabaseProvider;
    this.maintenanceDatabaseProvider = maintenanceDatabaseProvider;
    this.contractDatabaseProvider = contractDatabaseProvider;
    this.offersDatabaseProvider = offersDatabaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Returns Object because the class implements the raw Factory type, so callers must cast the
   * result to AppDatabases. The providers are queried in field order, and an exception from any
   * one of them aborts the assembly.
   */
  @Override
  public final Object get() {
    AppDatabases appDatabases = new AppDatabases();
    appDatabases.carsDatabase = carsDatabaseProvider.get();
    appDatabases.personsDatabase = personsDatabaseProvider.get();
    appDatabases.maintenanceDatabase = maintenanceDatabaseProvider.get();
    appDatabases.contractDatabase = contractDatabaseProvider.get();
    appDatabases.offersDatabase = offersDatabaseProvider.get();
    appDatabases.appPreferences = appPreferencesProvider.get();
    return appDatabases;
  }
}
