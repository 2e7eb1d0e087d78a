/*
 * Holds a JSON error's code and message; both are required and have no defaults.
 */
package com.pelderio.carrepo.models.smartrouteplanner.benomad

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name="code") val code : String,
    @Json(name="message") val message : String
)
