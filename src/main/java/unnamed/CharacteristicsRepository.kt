/*
 * Serves vehicle characteristics from the local characteristics DAO, calling the car API and
 * caching the result only when nothing is stored for the VIN.
 */
package unnamed

import com.pelderio.carrepo.models.characteristics.Characteristics
import io.reactivex.Single

/**
 * Handle the communication with the server and local DB
 */
class CharacteristicsRepository(private val carAPIService: CarApiService, val carDao: CarDao, val charDao: CharDao) {

    //----------------------------------------
    // Service calls to Car API
    //----------------------------------------
    private fun getCharacteristicsFromApi(vin: String, specifications: Boolean): Single<Characteristics> = carAPIService.getCharacteristics(vin, specifications)
            .map {
                // The insert runs synchronously inside map, so the value is emitted only after it
                // is stored; the specifications flag shapes only this API request, not the cache
                // lookup.
                charDao.insertCharacteristics(it)
                return@map it
            }

    fun getCharacteristics(vin: String, specifications: Boolean): Single<Characteristics> =
            charDao.getCharacteristicsByVin(vin)
                    .switchIfEmpty(getCharacteristicsFromApi(vin, specifications))
}
