/*
 * Requests Kamereon tokens through RxAuthEndpointInterface with the API key, a StringProvider
 * token, an account id and the country, on the io scheduler. The retry variant stores a received
 * token as a side effect and emits the caller's value instead of the token, even after a failure.
 * All four lateinit fields must be set first.
 */
package unnamed

import com.bradeza.configurator.central.model.configuration.TargetApi
import com.pelderio.authentication.kamereon.RxAuthEndpointInterface
import com.pelderio.authentication.kamereon.models.KamereonToken
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class KamereonAuthApi {

    lateinit var wiredApi : TargetApi
    lateinit var prefs: AppPreferences
    lateinit var rxAuthEndpointInterface: RxAuthEndpointInterface
    lateinit var country:String


    companion object {
        /**
         * Turns any error into a default-constructed KamereonToken, so the chain still reaches the
         * flatMap.
         */
        private object FallbackTokenMapper : Function<Throwable, KamereonToken> {
            @Throws(Exception::class)
            override fun apply(t: Throwable): KamereonToken {
                return KamereonToken()
            }
        }

        @JvmStatic
        fun updateKamereonToken(prefs: AppPreferences, token: KamereonToken) {
            // Stores the id token with the current time; KamereonTokenRepository reads this
            // timestamp to judge the token's one-hour lifetime.
            prefs.setString("KAMEREON_TOKEN", token.idToken)
            prefs.setLong("KAMEREON_TOKEN_TIMESTAMP", System.currentTimeMillis())
        }
    }

    fun getKamereonToken(accountId: String): Observable<KamereonToken> {

        return rxAuthEndpointInterface.getKamereonToken(
            wiredApi.apikey,
            StringProvider.provideToken(),
            accountId,
            country
        ).subscribeOn(
            Schedulers.io()
        )
    }

    fun getKamereonTokenSingle(accountId: String): Single<KamereonToken> {

        return rxAuthEndpointInterface.getKamereonTokenSingle(
            wiredApi.apikey,
            StringProvider.provideToken(),
            accountId,
            country
        ).subscribeOn(
            Schedulers.io()
        )
    }

    @JvmOverloads
    fun <T : Any> getKamereonTokenWithRetry(t: T, accountId: String?, numCallRetries: Long = 1): Observable<T> {
        // A null accountId makes no request and emits t directly. With numCallRetries 1, a failing
        // request is tried twice before the fallback token is used. That token is not stored,
        // because doOnNext sits before onErrorReturn.
        return accountId?.let {
            getKamereonToken(it)
                .retry(numCallRetries)
                .doOnNext(Consumer<KamereonToken> { updateKamereonToken(prefs, it) })
                .onErrorReturn(FallbackTokenMapper)
                .flatMap(Function<KamereonToken, ObservableSource<T>> { Observable.just(t) })
        } ?: Observable.just(t)
    }
}
