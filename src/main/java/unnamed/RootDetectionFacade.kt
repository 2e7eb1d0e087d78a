/*
 * Decides when to rerun phone verification on a cached thread pool and reports the phone state,
 * substituting a DEBUG result in debug mode.
 */
package unnamed

import com.pelderio.security.safetynet.models.SecurityInfo
import com.pelderio.security.safetynet.models.TimedSecurityInfo
import java.util.concurrent.Executors

class RootDetectionFacade(private var rootDetectorService: PhoneVerifier) {

    private val executor = Executors.newCachedThreadPool()

    fun launchBackgroundPhoneVerification(force: Boolean = false) {
        if (shouldPursue(force))
            executor.execute { rootDetectorService.launchPhoneVerification() }
    }

    /**
     * True when not in debug, when forced, when the phone is unverified, or when the last result
     * is stale. Since isDebug() returns false, the first term alone already makes it true.
     */
    fun shouldPursue(force: Boolean) = rootDetectorService.checkPhoneState().let {
        !isDebug() || force ||
                it.securityInfo == SecurityInfo.UNVERIFIED_PHONE || timeCheck(it)
    }

    /**
     * Stale means older than 1,800,000 ms, that is 30 minutes.
     */
    private fun timeCheck(timedSecurityInfo: TimedSecurityInfo) =
            (System.currentTimeMillis() - timedSecurityInfo.timestamp > 1_800_000)

    fun checkPhoneState(): TimedSecurityInfo {
        return if (isDebug()) TimedSecurityInfo(SecurityInfo.DEBUG, false)
        else rootDetectorService.checkPhoneState()
    }

    companion object {

        @JvmStatic
        fun isDebug() = false
    }
}
