package unnamed

import com.pelderio.carrepo.CarsDatabase
import com.pelderio.contractrepo.ContractDatabase
import com.pelderio.maintenancerepo.MaintenanceDatabase
import com.pelderio.personrepo.PersonsDatabase
import io.reactivex.Observable
import io.reactivex.Single
import offerrepo.OffersDatabase

/**
 * The app's databases and preferences as one unit, for logout and account deletion: clearAll
 * empties the five databases and ends the stored session. DatabaseModuleFactory fills the fields.
 */
class AppDatabases {

    lateinit var carsDatabase: CarsDatabase

    lateinit var personsDatabase: PersonsDatabase

    lateinit var maintenanceDatabase: MaintenanceDatabase

    lateinit var contractDatabase: ContractDatabase

    lateinit var offersDatabase: OffersDatabase

    lateinit var appPreferences: AppPreferences

    /**
     * Blocking; Room refuses it on the main thread.
     */
    fun clearAll() {
        carsDatabase.clearAllTables()
        personsDatabase.clearAllTables()
        maintenanceDatabase.clearAllTables()
        contractDatabase.clearAllTables()
        offersDatabase.clearAllTables()

        appPreferences.clearSession()
    }

    /**
     * Runs clearAll on subscription, off the main thread, and emits true on the main thread.
     */
    fun buildClearAllObservable(): Observable<Boolean> {
        return Observable.fromCallable {
            clearAll()
            true
        }.compose(RxSchedulers.applySchedulers())
    }

    fun buildClearAllSingle(): Single<Boolean> {
        return Single.fromCallable {
            clearAll()
            true
        }.compose(RxSchedulers.applySchedulersSingle())
    }
}
