package unnamed

import com.pelderio.carrepo.models.cars.Car
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The garage's cars in the `cars` table of CarsDatabase, keyed by vin; RoomCarDao implements it.
 */
interface CarDao {

	/**
	 * Replaces a stored car with the same vin; returns the row id.
	 */
	fun insertCar(car: Car): Long

	fun insertAll(cars: List<Car>): List<Long>

	fun updateCars(vararg cars: Car)

	/**
	 * Returns the number of rows updated.
	 */
	fun updateCar(vararg car: Car): Int

	fun deleteAllCars(): Int

	fun deleteCarByVIN(vin: String): Int

	fun updateCarMileage(vin: String, mileage: String?, annualMileage: String?, mileageDate: String?)

	/**
	 * Emits again on every change to the table.
	 */
	fun getCarByVin(vin: String): Flowable<Car>

	fun getCarByVinSingle(vin: String): Single<Car>

	fun getCars(): Flowable<List<Car>>

	fun getCarsSimple(): List<Car>

	fun getCarsMaybe(): Maybe<List<Car>>
}
