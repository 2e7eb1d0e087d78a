/*
 * Supplies a fused location client from Google Play services' LocationServices, bound to the given
 * ChargingSpotActivity.
 */
package unnamed

import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class LocationProviderModule {
    fun provideFusedLocationProviderClient(activity: ChargingSpotActivity) : FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(activity)
    }
}
