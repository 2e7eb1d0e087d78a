/*
 * Pairs required DefaultUnits with required Links; Moshi generates the JSON adapter.
 */
package com.bradeza.configurator.central.model.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
    val defaultUnits: DefaultUnits,
    val links: Links,
)
