/*
 * Carries a required connected flag plus a list of Connectivity entries, which defaults to an
 * empty list when the JSON omits it.
 */
package com.pelderio.carrepo.models.connectivity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ConnectivityResponse(
        @Json(name = "connected")
        val connected: Boolean,

        @Json(name = "connectivity")
        val connectivity: List<Connectivity> = arrayListOf()
)
