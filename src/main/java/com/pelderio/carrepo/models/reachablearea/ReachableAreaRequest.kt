package com.pelderio.carrepo.models.reachablearea

/**
 * Asks the route planner which area the car can reach from a position with its battery level
 * (percent) at the outside temperature (degrees Celsius).
 */
data class ReachableAreaRequest(
        val vin: String,
        val batteryLevel: Int,
        val temperature: Int,
        val longitude: Double,
        val latitude: Double
)
