package com.accenture.myrenault.features.navigation

/**
 * The device's connection as the map screens tell it.
 */
enum class NetworkStatus {
    IS_CONNECTED,
    WITHOUT_DATA,
    WITHOUT_DATA_AND_AIRPLANE_ON
}
