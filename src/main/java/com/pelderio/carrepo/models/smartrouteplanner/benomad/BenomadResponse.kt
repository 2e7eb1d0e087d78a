package com.pelderio.carrepo.models.smartrouteplanner.benomad

/**
 * The route planner's trip: the route as an encoded polyline and the charging stations to stop at.
 */
data class BenomadResponse(
    val encodedGeometry: String? = null,
    val chargingStations: List<ChargingStationsItem>? = null
)
