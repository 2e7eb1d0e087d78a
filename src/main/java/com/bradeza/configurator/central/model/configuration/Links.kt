package com.bradeza.configurator.central.model.configuration

/**
 * Addresses that the settings page opens; notice is the legal notice.
 */
data class Links(
    val notice: String = "",
)
