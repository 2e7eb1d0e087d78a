package unnamed

import com.pelderio.carrepo.models.StaticMaintenance
import io.reactivex.Maybe

/**
 * Local copy of each car's static maintenance plan, one record per vin.
 */
interface StaticMaintenanceDao {

	/**
	 * Completes empty when nothing is stored for the vin.
	 */
	fun findByVin(vin: String): Maybe<StaticMaintenance>

	/**
	 * Replaces the record stored for the same vin.
	 */
	fun insert(maintenance: StaticMaintenance)

	fun delete(maintenance: StaticMaintenance)
}
