/*
 * Forwards requests to store or delete a favorite dealer to the API service for a VIN, using the
 * brand "RENAULT" when none is given. A null VIN never reaches the service: it is logged, and the
 * call returns a Single that fails with a RuntimeException.
 */
package unnamed

import com.pelderio.carrepo.models.dealers.DataItem
import io.reactivex.Single
import okhttp3.ResponseBody

open class FavoriteDealerRepository(var favoriteDealersApiService: FavoriteDealersRepository) {

    open fun storeFavorite(dealer: DataItem, vin: String?, brand: String?): Single<ResponseBody> {

        // The return inside let leaves the function, so the error path below runs only for a null
        // VIN; an empty VIN string still goes to the service.
        vin?.let {
            return favoriteDealersApiService.postFavoriteDealer(dealer, vin, brand ?: "RENAULT")
        }
        ?: Logger.d("Attempting to assign a favorite Dealer to an empty vin!!!")

        return Single.error(RuntimeException("Null vin on Store Favorite"))
    }

    open fun deleteFavorite(vin: String?, brand: String?): Single<ResponseBody> {
        vin?.let {
            return favoriteDealersApiService.deleteFavoriteDealer(vin, brand ?: "RENAULT")
        }
        Logger.d("Attempting to remove a favorite Dealer to an empty vin!!!")

        return Single.error(RuntimeException("Null vin on Remove Favorite"))
    }
}
