/*
 * Declares Cockpit storage: bulk or single insert, update, delete-all, and lookup by VIN returning
 * a Maybe.
 */
package unnamed

import io.reactivex.Maybe
import renault.glue.kamareon.models.Cockpit

interface CockpitDao {

	fun insertAll(cockpits: List<Cockpit>): List<Long>

	fun insertCockpit(cockpit: Cockpit): Long

	fun updateCockpit(cockpit: Cockpit)

	fun updateCockpits(vararg cockpits: Cockpit)

	fun deleteAllCockpits(): Int

	fun getCockpitByVin(vin: String): Maybe<Cockpit>

}
