/*
 * Opens TripDetailsActivity and attaches only the origin and destination positions as extras.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.accenture.bradeza.features.navigation.tripdetails.TripDetailsActivity
import com.google.android.gms.maps.model.LatLng

class TripDetailsNavigator : Navigator {
    override fun navigateTo(activity: Activity, origin: LatLng?, destination: LatLng?, destinationLabel: String) {
        // These keys differ from the onboarding navigator's keys, so each target screen gets its
        // own extra names; null positions are put as they are.
        Intent(activity, TripDetailsActivity::class.java).apply {
            this.putExtra("origin_key", origin)
            this.putExtra("destination_key", destination)
        }.also { activity.startActivity(it) }
    }
}
