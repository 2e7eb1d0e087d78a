package com.pelderio.carrepo.models.smartrouteplanner.benomad

import com.squareup.moshi.JsonClass

/**
 * A point the planned route passes through.
 */
@JsonClass(generateAdapter = true)
data class Via(
    val lon: Double,
    val lat: Double
)
