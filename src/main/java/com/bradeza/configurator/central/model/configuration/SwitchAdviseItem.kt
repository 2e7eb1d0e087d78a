/*
 * Holds maxAdviseNb and picture, defaulting to zero and an empty string.
 */
package com.bradeza.configurator.central.model.configuration

data class SwitchAdviseItem (
    val maxAdviseNb: Int = 0,
    val picture: String = ""
)
