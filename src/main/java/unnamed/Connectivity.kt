package unnamed

import android.content.Context

/**
 * True when the given context sees an active, connected network; no context means no network.
 */
fun isConnectivityActive(context: Context?): Boolean = context?.isConnectivityActive() ?: false
