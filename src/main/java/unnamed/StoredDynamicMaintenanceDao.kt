package unnamed

/**
 * The maintenance plan last computed for each car, kept in the app's preferences as JSON (key
 * "DYNAMIC_MAINTENANCE_<vin>"); a new plan replaces the car's former one.
 */
class StoredDynamicMaintenanceDao(private val prefs: AppPreferences) : DynamicMaintenanceDao {

    override fun insert(response: DynamicMaintenanceResponse) {
        prefs.setString("DYNAMIC_MAINTENANCE_${response.vin}",
            MoshiHolder.moshi.adapter(DynamicMaintenanceResponse::class.java).toJson(response))
    }
}
