/*
 * Adds or removes a vehicle's favorite dealer, sending the API key, token, account id, VIN and
 * country with each request. Both methods return Single<ResponseBody>, so callers can handle a
 * post and a delete the same way.
 */
package unnamed

import com.bradeza.configurator.central.model.configuration.TargetApi
import com.pelderio.carrepo.models.dealers.DataItem
import com.pelderio.carrepo.models.dealers.favorites.PostDealerPayload
import com.pelderio.carrepo.network.dealers.favorites.FavoriteDealersEndpointInterface
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class FavoriteDealersRepository() {

    lateinit var wiredApi: TargetApi

    lateinit var favoriteDealers: FavoriteDealersEndpointInterface

    lateinit var country: String

    fun postFavoriteDealer(dealer: DataItem, vin: String, brand: String = "RENAULT"):
            Single<ResponseBody> {
        val payload: PostDealerPayload = dealer.toFavorite(brand)
        // trim drops surrounding whitespace, so " abc " is sent as "abc".
        val token = StringProvider.provideToken().trim()
        val accountId = StringProvider.provideAccountId().trim()
        val apiKey = wiredApi.apikey.trim()
        return favoriteDealers.changeFavoriteDealer(
                apiKey, token, accountId, vin, country, payload
        ).subscribeOn(Schedulers.io()).doOnDispose(FavoriteDealerPostLogger)
    }

    /**
     * The delete endpoint's completion is mapped through EmptyResultCallable into one empty body,
     * and errors pass through unchanged. The key, token and account id are sent untrimmed here.
     */
    fun deleteFavoriteDealer(vin: String, brand: String = "RENAULT"):
            Single<ResponseBody> = favoriteDealers.deleteFavoriteDealer(wiredApi.apikey,
            StringProvider.provideToken(), StringProvider.provideAccountId(), vin, country, brand
    ).toSingle(EmptyResultCallable
    ).subscribeOn(Schedulers.io()).doOnDispose(FavoriteDealerDeleteLogger)

    companion object
}
