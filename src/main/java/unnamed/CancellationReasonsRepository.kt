/*
 * Fetches the cancellation reasons for a reference code through the injected endpoint. All four
 * lateinit properties must be assigned first, or reading them throws.
 */
package unnamed

import com.bradeza.configurator.central.model.configuration.TargetApi
import com.pelderio.carrepo.network.CancellationRefEndpointInterface
import com.pelderio.shared.utils.LocaleUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CancellationReasonsRepository() {

    lateinit var wiredApi: TargetApi

    lateinit var endpoint: CancellationRefEndpointInterface

    lateinit var buildUtils : BuildVariantStore

    lateinit var country: String

    private fun retrieveLocale(): String {
        return LocaleUtils(buildUtils).getLocaleAsWrdParam()
    }

    /**
     * The arguments, including the token and the locale, are evaluated when this method runs
     * rather than at subscription. A country of "fr" is sent as "Fr".
     */
    fun getCancellationReasons(referenceCode: String): Single<DeletionReasonList> = endpoint.getCancellationReasons(
            wiredApi.apikey,
            StringProvider.provideToken(),
            referenceCode,
            country.capitalize(), retrieveLocale()
    ).subscribeOn(Schedulers.io()).doOnSuccess(CancellationReasonsLogger)

    companion object
}
