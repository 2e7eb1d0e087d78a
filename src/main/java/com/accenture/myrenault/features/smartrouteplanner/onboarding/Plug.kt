package com.accenture.myrenault.features.smartrouteplanner.onboarding

/**
 * A kind of charging plug: its wording key ([name]) and the route planner's (Benomad) ids of the
 * plugs of that kind.
 */
data class Plug(var name: String, val idBenomad: List<Int>)
