package unnamed

/**
 * Local copy of the maintenance plan the server computes from a car's mileage, one per vin.
 */
interface DynamicMaintenanceDao {

	/**
	 * Replaces the plan stored for the same vin.
	 */
	fun insert(response: DynamicMaintenanceResponse)
}
