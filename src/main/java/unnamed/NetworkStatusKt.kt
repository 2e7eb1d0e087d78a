/*
 * Classifies connectivity for a Context; an active connection wins, then airplane mode decides
 * between the two offline states.
 */
package unnamed

import android.content.Context
import com.accenture.myrenault.features.navigation.NetworkStatus

internal fun Context.networkStatus(): NetworkStatus =
        if (isConnectivityActive()) NetworkStatus.IS_CONNECTED
        else if (isAirplaneModeOn()) NetworkStatus.WITHOUT_DATA_AND_AIRPLANE_ON
        else NetworkStatus.WITHOUT_DATA
