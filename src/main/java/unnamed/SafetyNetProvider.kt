/*
 * Hands out a Play services SafetyNet client bound to the given context.
 */
package unnamed

import android.content.Context
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetClient

object SafetyNetProvider {
    @JvmStatic
    fun provideSafetyNetClient(context: Context): SafetyNetClient = SafetyNet.getClient(context)
}
