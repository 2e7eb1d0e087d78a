package com.pelderio.carrepo.models.smartrouteplanner.benomad

/**
 * A trip for the route planner: the car, its battery level, and the positions it goes from and to.
 */
data class JourneyRequest(
    val vin: String,
    val batteryLevel: Int,
    val origin: Via,
    val destination: Via
)
