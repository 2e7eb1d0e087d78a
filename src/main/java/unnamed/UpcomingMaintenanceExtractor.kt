/*
 * Flattens a dynamic maintenance response into one list by joining each wrapper's maintenances in
 * order.
 */
package unnamed

import io.reactivex.functions.Function

object UpcomingMaintenanceExtractor : Function<DynamicMaintenanceResponse, List<Maintenance>> {
    override fun apply(it: DynamicMaintenanceResponse): List<Maintenance> {
        val maintenances = arrayListOf<Maintenance>()
        // Example: wrappers holding [a, b] and [c] give [a, b, c], and no wrappers give an empty
        // list.
        it.upcomingMaintenances.forEach { maintWrap: DynamicMaintenanceWrapper ->
            maintenances.addAll(maintWrap.maintenances)
        }
        return maintenances
    }
}
