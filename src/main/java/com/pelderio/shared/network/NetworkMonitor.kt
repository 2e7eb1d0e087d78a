package com.pelderio.shared.network

/**
 * Tells whether the device can reach the network right now; the services check it before each
 * request.
 */
interface NetworkMonitor {

    fun isConnected(): Boolean
}
