/*
 * Wipes local data by clearing every table in five databases and then the stored session. It can
 * do this directly or as a deferred Rx stream that emits true once the work succeeds.
 */
package unnamed

import com.pelderio.carrepo.CarsDatabase
import com.pelderio.contractrepo.ContractDatabase
import com.pelderio.maintenancerepo.MaintenanceDatabase
import com.pelderio.personrepo.PersonsDatabase
import io.reactivex.Observable
import io.reactivex.Single
import offerrepo.OffersDatabase

class AppCleaner {

    /**
     * Every lateinit field here must be assigned before clearAll runs; otherwise the first access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var carsDatabase: CarsDatabase

    lateinit var contractDatabase: ContractDatabase

    lateinit var maintenanceDatabase: MaintenanceDatabase

    lateinit var personsDatabase: PersonsDatabase

    lateinit var offersDatabase: OffersDatabase

    lateinit var preferencesManager: AppPreferences

    fun clearAll() {
        carsDatabase.clearAllTables()
        personsDatabase.clearAllTables()
        maintenanceDatabase.clearAllTables()
        contractDatabase.clearAllTables()
        offersDatabase.clearAllTables()

        // The session is cleared only after all the tables; if any clearAllTables call throws, the
        // session is left in place.
        preferencesManager.clearSession()
    }

    fun buildClearAllObservable(): Observable<Boolean> {
        // fromCallable defers the wipe until subscription and emits true exactly once. Any
        // exception from clearAll reaches onError instead.
        return Observable.fromCallable {
            clearAll()
            true
        }.compose(RxSchedulers.applySchedulers())
    }

    fun buildClearAllSingle(): Single<Boolean> {
        // Same deferred wipe as the Observable version, but delivered as a Single with its own
        // scheduler transformer.
        return Single.fromCallable {
            clearAll()
            true
        }.compose(RxSchedulers.applySchedulersSingle())
    }
}
