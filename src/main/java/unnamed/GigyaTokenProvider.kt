/*
 * Supplies a JWT as an Observable: the cached one while TokenValidator accepts it, or else one
 * fetched for the stored user id and cached under the same key. Both fields must be set before
 * calling.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

class GigyaTokenProvider {

    lateinit var preferencesManager: AppPreferences
    lateinit var gigyaAPIService: GigyaApiService

    fun getGigyaToken() : Observable<String>{

        val jwt = preferencesManager.getString("com.accenture.renault.WIRED_ACCESS_TOKEN")

        if (TokenValidator.isTokenValid(jwt)){
            return Observable.just(jwt)

        } else {

            val gigyaId = preferencesManager.getString("GIGYA_UID")

            // Fetch a fresh token and cache it in the preferences
            return gigyaAPIService.getJwt(gigyaId).toObservable().map(object : Function<GigyaJwtResponse, String>{
                override fun apply(t: GigyaJwtResponse): String {
                    val gigyaJwt = GigyaJwtExtractor.extract(t)
                    // Caching here lets the next call skip the fetch while the token stays valid.
                    preferencesManager.setString("com.accenture.renault.WIRED_ACCESS_TOKEN", gigyaJwt)
                    return gigyaJwt
                }
            })
        }


    }
}
