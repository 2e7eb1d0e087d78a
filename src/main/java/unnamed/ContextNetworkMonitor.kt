package unnamed

import android.content.Context
import com.pelderio.shared.network.NetworkMonitor

/**
 * The device's network monitor: connected while the system reports an active, connected network.
 */
class ContextNetworkMonitor(context: Context) : NetworkMonitor {

    private val context: Context = context.applicationContext ?: context

    override fun isConnected(): Boolean = context.isConnectivityActive()
}
