package com.bradeza.configurator.central.model.configuration

/**
 * A server the app talks to: its base address and the API key it sends.
 */
data class TargetApi(
    val target: String = "",
    val apikey: String = "",
)
