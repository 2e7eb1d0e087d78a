/*
 * Inserts car location entities and reads one back by VIN.
 */
package unnamed

import io.reactivex.Single

interface CarLocationDao {

	fun insert(carLocation: CarLocationEntity): Long

	fun getCarLocationByVin2(vin: String): Single<CarLocationEntity>

}
