/*
 * Dagger module that builds the fused location client from the injected dealers activity, for
 * anything in that graph that requests it.
 */
package unnamed

import com.accenture.myrenault.features.navigation.dealers.DealersActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides

@Module
class LocationModule {

    @Provides
    fun provideFusedLocationProviderClient(activity: DealersActivity): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(activity)
    }

}
