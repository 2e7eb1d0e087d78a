package unnamed

import io.reactivex.Single
import renault.glue.kamareon.models.mileage.DynamicMileage

/**
 * Local copy of each car's dynamic mileage, one record per vin.
 */
interface DynamicMileageDao {

	fun getByVin(vin: String): Single<DynamicMileage>

	/**
	 * Replaces the record stored for the same vin.
	 */
	fun insert(mileage: DynamicMileage)
}
