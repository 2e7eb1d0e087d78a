package unnamed

import android.content.Context
import com.accenture.bradeza.models.gigya.JGigyaLoginResult
import com.gigya.socialize.GSObject
import com.gigya.socialize.android.GSAPI
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.pelderio.shared.network.NetworkMonitor
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import java.io.IOException
import javax.inject.Inject

/**
 * The app's client for the sign-in service's accounts API (accounts.login, accounts.getJWT and the
 * other accounts.* methods): form posts to the address in the setting [GIGYA_TARGET], else to the
 * config's sign-in server, with the config's API key. The static calls go through the service
 * created last.
 */
class GigyaApiService @Inject constructor(context: Context, private val networkMonitor: NetworkMonitor) {

    private val context: Context = context.applicationContext ?: context

    private var endpoint: AccountsEndpoint? = null
    private var endpointAddress: String? = null

    init {
        current = this
    }

    /**
     * Signs in with a login id and a password. An answer without error code opens the sign-in
     * session.
     */
    fun login(loginId: String?, password: String): Single<JGigyaLoginResult> = Single.fromCallable {
        val answer = post("accounts.login", GLoginRequest(loginId.orEmpty(), password, apiKey()).toMap())
            ?: throw IOException("No answer to accounts.login")
        val result = gson.fromJson(answer, JGigyaLoginResult::class.java)
        if (result.errorCode == 0) {
            answer.getAsJsonObject("sessionInfo")
                ?.let { it.get("sessionToken") ?: it.get("cookieValue") }
                ?.asString
                ?.let { openSession(it) }
        }
        result
    }

    /**
     * Asks for a JWT of the signed-in account [gigyaId], for the commerce API.
     */
    fun getJwt(gigyaId: String?): Single<GigyaJwtResponse> = Single.fromCallable { jwt(gigyaId) }

    internal fun jwt(gigyaId: String?): GigyaJwtResponse {
        val fields = mutableMapOf("fields" to JWT_FIELDS, "expiration" to JWT_EXPIRATION_SECONDS)
        gigyaId?.let { fields["targetUID"] = it }
        sessionToken?.takeIf { isSessionValid() }?.let { fields["login_token"] = it }
        val answer = post("accounts.getJWT", fields) ?: throw IOException("No answer to accounts.getJWT")
        return gson.fromJson(answer, GigyaJwtResponse::class.java)
    }

    /**
     * Posts [method] with [fields] and the API key. The answer is the JSON object the service sent,
     * error codes included; null when a successful call has no readable body. A failed call
     * without one ends in [HttpException].
     */
    private fun post(method: String, fields: Map<String, String>): JsonObject? {
        val response = endpoint().post(method, fields + (API_KEY to apiKey())).execute()
        val answer = (response.body() ?: response.errorBody())?.use { parseObject(it.string()) }
        if (answer == null && !response.isSuccessful) {
            throw HttpException(response)
        }
        return answer
    }

    @Synchronized
    private fun endpoint(): AccountsEndpoint {
        val address = checkNotNull(address()) { "No address for the sign-in service: set $GIGYA_TARGET or load the config" }
        return endpoint?.takeIf { address == endpointAddress }
            ?: RetrofitHelper.createService(networkMonitor, AccountsEndpoint::class.java, address, GsonConverterFactory.create())
                .also {
                    endpoint = it
                    endpointAddress = address
                }
    }

    private fun address(): String? = RetrofitHelper.target(context, GIGYA_TARGET) { it.gigyaTarget }

    private fun apiKey(): String = KonfigStore.getInstance(context).konfig?.gigyaTarget?.apikey.orEmpty()

    /** The accounts API: each method is a form post to its own name. */
    internal interface AccountsEndpoint {
        @FormUrlEncoded
        @POST("{method}")
        fun post(@Path("method") method: String, @FieldMap fields: Map<String, String>): Call<ResponseBody>
    }

    companion object {

        /** Setting that overrides the config's address of the sign-in service. */
        const val GIGYA_TARGET = "com.accenture.renault.GIGYA_TARGET"

        /** Spelled as GLoginRequest sends it. */
        private const val API_KEY = "Apikey"

        /** The account data that the commerce API reads from the JWT. */
        private const val JWT_FIELDS = "data.personId,data.gigyaDataCenter"
        private const val JWT_EXPIRATION_SECONDS = "900"

        private val gson = Gson()

        @Volatile
        private var current: GigyaApiService? = null

        /** The token of the session that the last successful login opened. */
        @Volatile
        private var sessionToken: String? = null

        /**
         * True when the sign-in service has an address and an API key.
         */
        @JvmStatic
        fun isEnabled(): Boolean = current?.let { it.address() != null && it.apiKey().isNotEmpty() } ?: false

        /**
         * True when the sign-in service is usable and the wired commerce API that its tokens open
         * has an address.
         */
        @JvmStatic
        fun isWiredEnabled(): Boolean =
            isEnabled() && current?.let { RetrofitHelper.wiredTarget(it.context) != null } ?: false

        /**
         * True while a sign-in session is open; logging out of the SDK closes it.
         */
        @JvmStatic
        fun isSessionValid(): Boolean = GSAPI.getInstance().session?.isValid == true

        /**
         * Posts the accounts API [method] with [params]; empty when the service sends no body.
         */
        @JvmStatic
        fun request(method: String, params: GSObject): Maybe<GigyaJwtResponse> {
            val fields = params.keys.mapNotNull { key -> params.getString(key)?.let { key to it } }.toMap()
            return Maybe.defer {
                val service = current ?: throw IllegalStateException("No GigyaApiService has been created")
                val answer = service.post(method, fields)
                if (answer == null) Maybe.empty() else Maybe.just(gson.fromJson(answer, GigyaJwtResponse::class.java))
            }
        }

        private fun openSession(token: String) {
            sessionToken = token
            GSAPI.getInstance().session = GSAPI.Session(token)
        }

        private fun parseObject(text: String): JsonObject? = try {
            JsonParser().parse(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: JsonParseException) {
            null
        }
    }
}
