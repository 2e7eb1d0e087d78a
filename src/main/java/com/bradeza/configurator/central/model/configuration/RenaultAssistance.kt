package com.bradeza.configurator.central.model.configuration

/**
 * The assistance line that the welcome and contact screens call.
 */
data class RenaultAssistance(
    val phoneNumber: String = "",
)
