/*
 * Runs the security UI check once right away, then again each time the security LiveData reports a
 * successful verification, while the activity's lifecycle lets LiveData deliver.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.pelderio.security.safetynet.models.TimedSecurityInfo
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status

class SecurityHandlerFacade {

    private class SecurityStatusObserver(private val handler: SecurityUiHandler,
                                         private val activity: Activity) : Observer<Resource<TimedSecurityInfo>> {

        /**
         * Null resources and any status other than SUCCESS are ignored.
         */
        override fun onChanged(timedSecurityInfoResource: Resource<TimedSecurityInfo>?) {
            if (timedSecurityInfoResource?.status == Status.SUCCESS) {
                handler.handleSecurity(activity)
            }
        }
    }

    companion object {

        @JvmStatic
        fun handleSecurity(activity: Activity, uISecurityHandler: SecurityUiHandler,
                           securityViewModel: SecurityViewModel) {
            // If the LiveData already holds a value, it is delivered to the new observer once the
            // activity is active. A stored SUCCESS therefore triggers a second check right after
            // this one.
            uISecurityHandler.handleSecurity(activity)
            // activity must also be a LifecycleOwner, or the cast throws ClassCastException. The observer
            // stays tied to this activity.
            securityViewModel.timedSecurityInfoLiveDataResource.observe(activity as LifecycleOwner,
                    SecurityStatusObserver(uISecurityHandler, activity))
        }
    }
}
