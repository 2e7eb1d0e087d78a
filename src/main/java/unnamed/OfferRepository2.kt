/*
 * Fetches offer pages for a car by vin, or for the user given by StringProvider's login id, from
 * OfferApiEndpointInterface. Each request passes the API key, a StringProvider token, the country
 * and the language. Each response is mapped to its list of offers, with the work subscribed on the
 * io scheduler. The five lateinit fields must be set before either call.
 */
package unnamed

import com.bradeza.configurator.central.model.configuration.TargetApi
import com.bradeza.offerrepo.models.Offer
import com.bradeza.offerrepo.network.OfferApiEndpointInterface
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class OfferRepository2 {

    lateinit var wiredApi : TargetApi
    lateinit var endpoint: OfferApiEndpointInterface
    lateinit var prefs: AppPreferences
    lateinit var country:String
    lateinit var lang:String


    companion object {
        /**
         * A response with null data yields an empty list rather than an error; the two mappers
         * have the same effect.
         */
        private object UserOffersMapper : Function<OfferResponse, List<Offer>> {
            @Throws(Exception::class)
            override fun apply(t: OfferResponse): List<Offer> {
                return t.data ?: emptyList()
            }
        }
        private object CarOffersMapper : Function<OfferResponse, List<Offer>> {
            @Throws(Exception::class)
            override fun apply(t: OfferResponse): List<Offer> {
                return t.data ?: emptyList()
            }
        }
    }


    fun getCarOffers(vin: String, page:String, size:String): Flowable<List<Offer>> {
        return endpoint.getCarOffers(
            wiredApi.apikey,
            StringProvider.provideToken(),
            vin,
            country,
            lang,
            setPageValue(page),
            setSizeValue(size)
        )
            .map(CarOffersMapper)
            .subscribeOn(Schedulers.io())
    }

    fun getUserOffers(page: String, size:String): Flowable<List<Offer>> {

        return endpoint.getUserOffers(
            wiredApi.apikey,
            StringProvider.provideToken(),
            StringProvider.provideLoginId(),
            country,
            lang,
            setPageValue(page),
            setSizeValue(size)
        )
            .map(UserOffersMapper)
            .subscribeOn(Schedulers.io())

    }

    /**
     * An empty page becomes "0" and an empty size becomes "10", so a call with "" and "" asks for
     * page 0 with 10 items. Other values pass unchanged, with no numeric check.
     */
    private fun setPageValue(value: String) : String{
        return if (value.isEmpty()){
            "0"
        } else value
    }

    private fun setSizeValue(value: String) : String{
        return if (value.isEmpty()){
            "10"
        } else value
    }

}
