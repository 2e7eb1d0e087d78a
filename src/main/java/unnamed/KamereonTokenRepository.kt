/*
 * Serves a Kamereon token as an Observable or a Single. It reuses the token stored in preferences
 * while it is under an hour old, and otherwise fetches a new one from KamereonAuthApi and stores
 * it. The vin is passed as the account id.
 */
package unnamed

import com.pelderio.authentication.kamereon.models.KamereonToken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class KamereonTokenRepository {

    lateinit var preferencesManager: AppPreferences
    lateinit var authAPIService: KamereonAuthApi

    fun getKamereonToken(vin: String?): Observable<KamereonToken> {

        // A null or empty vin fails the stream with a NullPointerException instead of reaching the
        // network.
        if (vin.isNullOrEmpty()) {
            return Observable.error(NullPointerException("Empty vin"))
        }

        val validToken = checkTokenValidity()
        if (validToken != null) {
            return Observable.just(KamereonToken(idToken = validToken))
        } else {
            return authAPIService.getKamereonToken(vin).doOnNext(Consumer<KamereonToken>{
                KamereonAuthApi.updateKamereonToken(preferencesManager, it)
            })
        }
    }

    fun getKamereonTokenSingle(vin: String?): Single<KamereonToken> {

        if (vin.isNullOrEmpty()) {
            return Single.error(NullPointerException("Empty vin"))
        }

        val validToken = checkTokenValidity()
        if (validToken != null) {
            return Single.just(KamereonToken(idToken = validToken))
        } else {
            return authAPIService.getKamereonTokenSingle(vin).doOnSuccess(Consumer<KamereonToken>{
                KamereonAuthApi.updateKamereonToken(preferencesManager, it)
            })
        }
    }

    // A stored token is reused for one hour after it was saved
    fun checkTokenValidity(): String? {
        val token = preferencesManager.getString("KAMEREON_TOKEN")
        val tokenDuration = preferencesManager.getLong("KAMEREON_TOKEN_TIMESTAMP")

        // Example: for a token saved at t=0 ms, a read at 3,599,999 ms reuses it and a read at
        // 3,600,000 ms does not, because the comparison is strict.
        if (token != null && tokenDuration + TimeUnit.HOURS.toMillis(1) > System.currentTimeMillis()){
            return token
        } else {
            return null
        }

    }



}
