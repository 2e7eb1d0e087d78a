package unnamed

import com.pelderio.carrepo.models.characteristics.Characteristics
import io.reactivex.Maybe

/**
 * Local copy of each car's characteristics, looked up by vin before the car API is asked.
 */
interface CharDao {

	/**
	 * Completes empty when the car's characteristics were never stored.
	 */
	fun getCharacteristicsByVin(vin: String): Maybe<Characteristics>

	/**
	 * Replaces the characteristics stored for the same vin.
	 */
	fun insertCharacteristics(characteristics: Characteristics)
}
