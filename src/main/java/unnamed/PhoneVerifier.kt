/*
 * Works out the device's integrity state and records it through cruSupport.
 * launchPhoneVerification checks Google Play services first and runs RootDetector's SafetyNet test
 * only when the status is SUCCESS. Any other status is stored as GOOGLE_PLAY_UNAVAILABLE together
 * with the status code. checkPhoneState only reads the stored state, seeding UNVERIFIED_PHONE when
 * nothing is stored yet.
 */
package unnamed

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.pelderio.security.safetynet.models.SecurityInfo
import com.pelderio.security.safetynet.models.TimedSecurityInfo

class PhoneVerifier(val context: Context, val cruSupport: CruSupport<TimedSecurityInfo>) {

    private fun runGooglePlayCheck(): Int {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    }

    fun processResponse(playServicesStatus: Int, rootDetector: RootDetector): TimedSecurityInfo {
        return when (playServicesStatus) {
            ConnectionResult.SUCCESS -> {
                rootDetector.runSafetyNetTest().let {
                    val secTimedInfo = TimedSecurityInfo(it)
                    // A result that is not in a final state is returned but not stored, so
                    // checkPhoneState keeps showing the earlier value.
                    if (it.isFinalState)
                        cruSupport.createOrUpdate(secTimedInfo)
                    secTimedInfo
                }
            }
            else -> {
                TimedSecurityInfo(SecurityInfo.GOOGLE_PLAY_UNAVAILABLE, true, playServicesStatus).let {
                    cruSupport.createOrUpdate(it)
                    it
                }
            }
        }
    }

    fun launchPhoneVerification(): TimedSecurityInfo {
        val googlePlayStatus = runGooglePlayCheck()
        // Each launch builds a new RootDetector with a new SafetyNet client.
        return processResponse(googlePlayStatus, RootDetector(context, SafetyNetProvider.provideSafetyNetClient(context)))
    }

    fun checkPhoneState(): TimedSecurityInfo {
        val timedSecurityInfo = cruSupport.read() ?: run {
            // Adding a default value for this when nothing has been identify previously
            TimedSecurityInfo(SecurityInfo.UNVERIFIED_PHONE).also(cruSupport::createOrUpdate)
        }
        return timedSecurityInfo
    }
}
