/*
 * Reads maintenance data from the API client and reduces each response to a plain list. Upcoming
 * maintenances go through UpcomingMaintenanceExtractor and service history through
 * ServiceHistoryExtractor, and each list's size is logged as it passes.
 */
package unnamed

import io.reactivex.Observable

class MaintenanceRepository(private val maintenanceApi: MaintenanceApiClient,
                            val maintenanceDao: MaintenanceDao) {

    @Suppress("CheckResult")
    fun getUpcomingMaintenances(vin: String,
                                brand: String,
                                from: Long?,
                                to: Long?,
                                category: String?,
                                forceRefresh: Boolean): Observable<List<Maintenance>> {
        // from, to, category and forceRefresh are passed through unchanged, so the API client
        // decides what a null filter means.
        return maintenanceApi
                .getDynamicMaintenance(vin,brand, from, to, category, forceRefresh)
                .map(UpcomingMaintenanceExtractor)
                .doOnNext(UpcomingMaintenanceLogger)
    }

    @Suppress("CheckResult")
    fun getServiceHistory(vin: String, brand: String): Observable<List<ServiceHistory>> {
        return maintenanceApi
                .getServiceHistory(vin,brand)
                .map(ServiceHistoryExtractor)
                .doOnNext(ServiceHistoryLogger)
    }
}
