/*
 * Sends a change to a car's mileage or annual mileage to the API, copies the returned values into
 * the car table, and then starts a dynamic maintenance refresh. The order is: the patch request,
 * the database update in doOnSuccess, error logging, and then, after the subscriber has received
 * the car, a separate maintenance update whose response is stored through the maintenance DAO.
 */
package unnamed

import com.pelderio.carrepo.models.cars.Car
import io.reactivex.Single
import timber.log.Timber

class MileageRepository2(
        private var mileageApiService: MileageRepository,
        private var carDao: CarDao,
        private var maintenanceDao: DynamicMaintenanceDao) {

    /**
     * True only when linkType is exactly "OWNER"; null or any other casing counts as not owner.
     */
    fun getRole(car: Car) = "OWNER" == car.linkType

    fun patchMileage(vin: String, mileage: Long, isAnnualMileage: Boolean): Single<Car> {
        return mileageApiService
                .patchMileage(vin, mileageToPatchPayLoad(mileage, isAnnualMileage))
                .doOnSuccess { car ->
                    Timber.d("Updating mileage for car $vin in DB...")
                    // Stores the values the API returned, not the mileage that was sent, so any
                    // change made on the server side reaches the database.
                    carDao.updateCarMileage(vin, car.mileage, car.annualMileage, car.mileageDate)
                }
                .doOnError(MileagePatchErrorLogger(vin))
                .doAfterSuccess { car ->
                    forceUpdateMaintenance(car, getRole(car)).subscribe({ }, { })
                }
    }

    /**
     * Builds a one-element payload whose field name selects which mileage is patched: (12000,
     * true) gives [annualMileage=12000] and (12000, false) gives [mileage=12000].
     */
    fun mileageToPatchPayLoad(newMileage: Long, isAnnualMileage: Boolean): List<NameValuePair<Any>> {

        val mileageList = mutableListOf<NameValuePair<Any>>()
        if (isAnnualMileage) {
            mileageList.add(NameValuePair<Any>("annualMileage", newMileage))
        } else {
            mileageList.add(NameValuePair<Any>("mileage", newMileage))
        }
        return mileageList
    }

    @Suppress("CheckResult")
    fun forceUpdateMaintenance(car: Car, isOwner: Boolean): Single<DynamicMaintenanceResponse> {
        return mileageApiService.updateDynamicMaintenance(car, isOwner)
                .doOnSuccess { response ->
                    maintenanceDao.insert(response) }
                .doOnError(MaintenanceUpdateErrorLogger)
    }

    companion object
}
