/*
 * Opens OnBoardingActivity with the origin, destination and label passed as intent extras.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.accenture.myrenault.features.smartrouteplanner.onboarding.OnBoardingActivity
import com.google.android.gms.maps.model.LatLng

class OnBoardingNavigator : Navigator {
    override fun navigateTo(activity: Activity, origin: LatLng?, destination: LatLng?, destinationLabel: String) {
        // Null positions are put as they are; the string keys are the extra names the target
        // activity receives.
        Intent(activity, OnBoardingActivity::class.java).apply {
            this.putExtra("origin_latlng_key", origin)
            this.putExtra("destination_latlng_key", destination)
            this.putExtra("destination_label_key", destinationLabel)
        }.also { activity.startActivity(it) }
    }
}
