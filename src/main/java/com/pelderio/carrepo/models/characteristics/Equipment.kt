package com.pelderio.carrepo.models.characteristics

/**
 * One equipment or option of the car; group names the family it is listed under.
 */
data class Equipment(
        val code: String? = null,
        val description: String? = null,
        val label: String? = null,
        val group: String? = null
)
