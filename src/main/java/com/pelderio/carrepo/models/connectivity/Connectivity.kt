/*
 * Holds one connectivity entry read from JSON, with a gateway and a pairing method that may each
 * be absent or null.
 */
package com.pelderio.carrepo.models.connectivity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Connectivity(
        @Json(name = "carGateway")
        val carGateway: String?,

        @Json(name = "pairingMethod")
        val pairingMethod: String?
)
