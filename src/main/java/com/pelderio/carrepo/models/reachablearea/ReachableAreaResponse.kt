package com.pelderio.carrepo.models.reachablearea

/**
 * The reachable area as an encoded polyline polygon; none when the planner has no area.
 */
data class ReachableAreaResponse(val encodedGeometry: String? = null)
