package unnamed

import android.content.Context
import com.pelderio.shared.network.NetworkMonitor
import unnamed.Cache

object WebServiceFactory {


    /**
     * This method creates our authenticated service
     * @param context: context of application
     * @param networkMonitor: NetworkMonitor
     * @param gigyaAPIService: GigyaApiService
     */
    @JvmStatic
    fun <T> makeWebService(
        context: Context,
        networkMonitor: NetworkMonitor,
        tClass: Class<T>,
        gigyaAPIService: GigyaApiService
    ) : T{

        // Every created service gets its own new GigyaAuthInterceptor.
        return RetrofitHelper.create(context,networkMonitor,tClass,GigyaAuthInterceptor(
            gigyaAPIService
        ))
    }

    /**
     * This method creates our authenticated service
     * @param context: context of application
     * @param networkMonitor: NetworkMonitor
     * @param gigyaAPIService: GigyaApiService
     */

    @JvmStatic
    fun <T> makeMoshiWebService(
        context: Context,
        networkMonitor: NetworkMonitor,
        tClass: Class<T>,
        gigyaAPIService: GigyaApiService,
        cache: Cache? = null
    ) : T{

        // cache defaults to null and is passed through as is. @JvmStatic without @JvmOverloads
        // means Java callers must supply all five arguments.
        return RetrofitHelper.create(context,networkMonitor,tClass,cache,GigyaAuthInterceptor(
            gigyaAPIService
        ))
    }

    /**
     * A service at [target], the address stored in its setting, or at [defaultTarget] when none is
     * stored. Its models are read with Moshi, or with Gson when [gson] is set (the dongle's JSON API
     * documents, whose models carry Gson names).
     */
    @JvmStatic
    @JvmOverloads
    fun <T> makeWebService(
        target: String?,
        defaultTarget: String,
        networkMonitor: NetworkMonitor,
        tClass: Class<T>,
        gson: Boolean = false
    ): T = RetrofitHelper.createService(networkMonitor, tClass, target?.takeIf { it.isNotEmpty() } ?: defaultTarget,
        if (gson) retrofit2.converter.gson.GsonConverterFactory.create() else ConverterFactory.create())
}
