/*
 * Contract for opening a screen for a route between two optional positions.
 */
package unnamed

import android.app.Activity
import com.google.android.gms.maps.model.LatLng

interface Navigator {
    fun navigateTo(activity: Activity, origin: LatLng?, destination: LatLng?, destinationLabel: String)
}
