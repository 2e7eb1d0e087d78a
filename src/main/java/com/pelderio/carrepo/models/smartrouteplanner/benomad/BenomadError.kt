package com.pelderio.carrepo.models.smartrouteplanner.benomad

import com.squareup.moshi.JsonClass

/**
 * The body of a route planner (BeNomad) error answer: its one [Error].
 */
@JsonClass(generateAdapter = true)
data class BenomadError(
    val error: Error
)
