package unnamed

import android.content.Context
import com.bradeza.configurator.central.model.configuration.Konfig
import com.bradeza.configurator.central.model.configuration.TargetApi
import com.pelderio.shared.exceptions.NoNetworkException
import com.pelderio.shared.network.NetworkMonitor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's Retrofit services: each call is refused with [NoNetworkException] while the
 * network monitor sees no network. The commerce ("wired") services take their address from the
 * setting [WIRED_TARGET], else from the config's wired server.
 */
object RetrofitHelper {

    /** Setting that overrides the config's address of the wired commerce API. */
    const val WIRED_TARGET = "com.accenture.renault.WIRED_TARGET"

    /** One client for all services, so that they share its connections and threads. */
    private val baseClient: OkHttpClient by lazy { OkHttpClient() }

    /**
     * A wired commerce service whose models are read with Gson.
     */
    @JvmStatic
    fun <T> create(
        context: Context,
        networkMonitor: NetworkMonitor,
        tClass: Class<T>,
        interceptor: Interceptor
    ): T = build(networkMonitor, tClass, wiredTarget(context), GsonConverterFactory.create(), null, interceptor)

    /**
     * A wired commerce service whose models are read with Moshi, its answers kept in [cache] when
     * one is given.
     */
    @JvmStatic
    fun <T> create(
        context: Context,
        networkMonitor: NetworkMonitor,
        tClass: Class<T>,
        cache: Cache?,
        interceptor: Interceptor
    ): T = build(networkMonitor, tClass, wiredTarget(context), ConverterFactory.create(), cache, interceptor)

    /**
     * A service at [baseUrl] with the given converter.
     */
    @JvmStatic
    fun <T> createService(
        networkMonitor: NetworkMonitor,
        tClass: Class<T>,
        baseUrl: String,
        converterFactory: Converter.Factory
    ): T = build(networkMonitor, tClass, baseUrl, converterFactory, null, null)

    /**
     * A Moshi service at [baseUrl], with [interceptor] on its calls when one is given.
     */
    @JvmStatic
    fun <T> makeMoshiWebService(
        networkMonitor: NetworkMonitor,
        tClass: Class<T>,
        baseUrl: String,
        interceptor: Interceptor?
    ): T = build(networkMonitor, tClass, baseUrl, ConverterFactory.create(), null, interceptor)

    /**
     * The address under the setting [key] when one is stored, else the target that [configured]
     * picks from the loaded config; null when neither names one.
     */
    internal fun target(context: Context, key: String, configured: (Konfig) -> TargetApi?): String? {
        val setting = AppPreferences.getInstance(context).getString(key)
        if (!setting.isNullOrEmpty()) {
            return setting
        }
        return KonfigStore.getInstance(context).konfig?.let(configured)?.target?.takeIf { it.isNotEmpty() }
    }

    /** The wired commerce API's address: the prod server when the config names one. */
    internal fun wiredTarget(context: Context): String? =
        target(context, WIRED_TARGET) { it.servers.wiredProd ?: it.servers.wired }

    private fun <T> build(
        networkMonitor: NetworkMonitor,
        tClass: Class<T>,
        baseUrl: String?,
        converterFactory: Converter.Factory,
        cache: Cache?,
        interceptor: Interceptor?
    ): T {
        checkNotNull(baseUrl) { "No address for ${tClass.simpleName}: set $WIRED_TARGET or load the config" }
        val client = baseClient.newBuilder()
            .addInterceptor(Interceptor { chain ->
                if (!networkMonitor.isConnected()) {
                    throw NoNetworkException()
                }
                chain.proceed(chain.request())
            })
        interceptor?.let { client.addInterceptor(it) }
        cache?.let { client.cache(it.httpCache) }
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client.build())
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(tClass)
    }
}
