/*
 * Groups seven TargetApi entries, four required and three nullable, and asks Moshi to generate the
 * JSON adapter.
 */
package com.bradeza.configurator.central.model.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Servers(
    val wired: TargetApi,
    val wiredValid: TargetApi,
    val wiredProd: TargetApi?,
    val gigya: TargetApi,
    val gigyaValid: TargetApi,
    val gigyaProd: TargetApi?,
    val kamareon: TargetApi?,
)
