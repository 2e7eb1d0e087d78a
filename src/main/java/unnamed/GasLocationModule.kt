/*
 * Supplies the fused location client to dependency injection, built from the GasActivity instance
 * so location requests are tied to that activity.
 */
package unnamed

import com.accenture.myrenault.features.navigation.gas.GasActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.Module
import dagger.Provides

@Module
class GasLocationModule {

    @Provides
    fun provideFusedLocationProviderClient(activity: GasActivity): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)

}
