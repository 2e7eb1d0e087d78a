/*
 * Builds the two endpoint services used by KamereonRepository. The BFF service is made through
 * RetrofitHelper, with a base URL taken from preferences. The wired proxy service is made through
 * WebServiceFactory, with the Gigya service and a cache stored in the app's cache directory. The
 * companion object chooses between live and staging base URLs.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.pelderio.shared.network.NetworkMonitor
import renault.glue.kamareon.network.remoteservices.RxKamereonBffEndpointInterface
import renault.glue.kamareon.network.remoteservices.RxWiredKamereonEndpointInterface

class KamereonServiceProvider {

    internal fun provideKamereonBffService(networkMonitor: NetworkMonitor,
                    authAPIService: KamereonAuthApi, preferencesManager: AppPreferences
                                          ): RxKamereonBffEndpointInterface {
        // getKamereonBffBaseUrl is passed as the fallback for the BFF_TARGET preference, and null
        // is passed as the last argument.
        return RetrofitHelper.makeMoshiWebService(
                        networkMonitor,
                        RxKamereonBffEndpointInterface::class.java,
                        AppPreferences.getInstance().getString("com.accenture.renault.BFF_TARGET", getKamereonBffBaseUrl()),
                        null
                                                 )
    }

    internal fun provideWiredProxyService(
                    context: Context,
                    networkMonitor: NetworkMonitor,
                    gigyaAPIService: GigyaApiService, cache: Cache
                                         ): RxWiredKamereonEndpointInterface {
        return WebServiceFactory.makeMoshiWebService(
                        context,
                        networkMonitor,
                        RxWiredKamereonEndpointInterface::class.java,
                        gigyaAPIService,
                        cache
                                                    )
    }

    /**
     * Places the cache under the app's cache directory.
     */
    internal fun provideCache(context: Context): Cache {
        return Cache(context.cacheDir)
    }

    companion object {

        @JvmStatic
        fun getKamereonBaseUrl(): String {
            // Both literals are equal, so the condition is always true and the live URL is
            // returned.
            return if (TextUtils.equals("prod", "prod")) {
                "https://vehicle-gateway-live.example"
            } else {
                "https://vehicle-gateway-staging.example"
            }
        }

        @JvmStatic
        fun getKamereonBffBaseUrl(): String {
            // The same constant comparison means the live BFF URL is always the one returned.
            return if (TextUtils.equals("prod", "prod")) {
                "https://content-backend-live.example"
            } else {
                "https://content-backend-staging.example"
            }
        }
    }
}
