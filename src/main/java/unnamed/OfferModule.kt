package unnamed

import android.content.Context
import com.bradeza.offerrepo.network.OfferApiEndpointInterface
import com.pelderio.shared.network.NetworkMonitor
import dagger.Module
import dagger.Provides
import offerrepo.OffersDatabase

/**
 * No provider here has a scope annotation, so Dagger calls it again on each injection. Whether the
 * database is shared depends on OffersDatabase.getInstance. The offer service is built through
 * WebServiceFactory with a Gigya auth interceptor.
 */
@Module
class OfferModule {

    /**
     * This method creates our authenticated service
     * @param context: context of application
     * @param networkMonitor: NetworkMonitor
     * @param gigyaAPIService: GigyaApiService
     * @return OfferApiEndpointInterface: Interface to perform API calls
     */
    @Provides
    fun provideOfferService(
        context: Context,
        networkMonitor: NetworkMonitor,
        gigyaAPIService: GigyaApiService
    ): OfferApiEndpointInterface =
        WebServiceFactory.makeWebService(
            context,
            networkMonitor,
            OfferApiEndpointInterface::class.java,
            gigyaAPIService
        )

    /**
     * Returns the DAO of the offers Database
     *
     * @param offersDatabase The Offers Database
     */
    @Provides
    fun provideOffersDao(offersDatabase: OffersDatabase): OfferDao = offersDatabase.offerDao()

    /**
     * Returns an instance of the offers Database
     *
     * @param context The application context
     */
    @Provides
    fun provideOffersDatabase(context: Context, prefs: AppPreferences): OffersDatabase =
        OffersDatabase.getInstance(context, prefs)
}
