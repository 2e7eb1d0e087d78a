/*
 * Supplies a car's dynamic mileage by giving NetworkBoundResource2 a database loader, a network
 * call, a freshness test and a saver. The VIN is kept in a field set by getDynamicMileage and read
 * later by the load, call and store helpers, so overlapping calls for different cars share it. A
 * fetched result is stamped with the VIN and the current local time before it is inserted, and
 * that timestamp later decides whether the cached row is older than one day.
 */
package unnamed

import com.pelderio.carrepo.CarsDatabase
import io.reactivex.Single
import java.util.Date
import renault.glue.kamareon.models.mileage.DynamicMileage
import timber.log.Timber

class DynamicMileageRepository(
        private val kamereonRepository: KamereonRepository,
        private var dynamicMileageDao: DynamicMileageDao,
        private var carDB: CarsDatabase) {

    /**
     * Shared across calls: the latest getDynamicMileage call wins, and every helper below reads
     * this field rather than taking a parameter.
     */
    var vin = ""

    /**
     * Returns true, meaning refresh, when the date is null, empty, unparsable or more than 24
     * hours old. For example, 25 hours ago gives 90,000,000 ms > 86,400,000, so true; 23 hours ago
     * gives false. The format must match the one storeDataInDb writes.
     */
    fun needToRefresh(lastUpdateDate: String?): Boolean {
        return if (!lastUpdateDate.isNullOrEmpty()) {
            val dynamicMileageUpdateDate = DateHelper.stringToDate(lastUpdateDate, "yyyy/MM/dd HH:mm:ss")
            Timber.d("Dynamic mileage: needToRefresh for last date $dynamicMileageUpdateDate")
            dynamicMileageUpdateDate?.let {
                (System.currentTimeMillis() - dynamicMileageUpdateDate.time) > ONE_DAY
            } ?: true
        } else {
            true
        }
    }

    fun getDynamicMileage(carVin: String, forceRefresh: Boolean): Single<DynamicMileage> {
        vin = carVin
        return object : NetworkBoundResource2<DynamicMileage>() {
            override fun createCall(): Single<DynamicMileage> {
                return getDynamicMileageFromApiOrDB(true)
            }

            override fun loadFromDb(): Single<DynamicMileage> {
                return getDynamicMileageFromApiOrDB(false)
            }

            override fun saveCallResult(request: DynamicMileage) {
                Timber.d("saveCallResult dynamic mileage for car $vin and saveCallResult = $request")
                carDB.runInTransaction {
                    storeDataInDb(request)
                }
            }

            override fun shouldFetch(data: DynamicMileage): Boolean {
                // With forceRefresh set, the fetch happens whatever the cached data holds.
                return if (forceRefresh) {
                    forceRefresh
                } else {
                    needToRefresh(data.lastUpdateDate)
                }
            }

            override fun initObject(): DynamicMileage {
                return DynamicMileage()
            }

        }.asSingle()
    }

    private fun getDynamicMileageFromApiOrDB(fromApi: Boolean): Single<DynamicMileage> {
        return if (fromApi)
            kamereonRepository.getDynamicMileageInfo(vin)
        else
            dynamicMileageDao.getByVin(vin)
    }

    private fun storeDataInDb(mileage: DynamicMileage) {
        Timber.d("Dynamic mileage: vin $vin in DB with value = ${mileage.dynamicMileageValue} and lastUpdateDate = ${mileage.lastUpdateDate}")
        mileage.vin = vin
        // Replaces any date from the API with the local current time, in the same pattern that
        // needToRefresh parses.
        mileage.lastUpdateDate = DateHelper.dateToString(Date(), "yyyy/MM/dd HH:mm:ss")
        Timber.d("Dynamic mileage: storeOffersInDb $mileage")
        dynamicMileageDao.insert(mileage)
    }

    companion object {
        /**
         * 86,400,000 milliseconds.
         */
        private const val ONE_DAY = 1000L * 60 * 60 * 24
    }
}
