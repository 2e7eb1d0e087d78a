package com.pelderio.carrepo.models.characteristics

/**
 * A coded characteristic of the car with its display label.
 */
open class GenericItem(
        val code: String? = null,
        val label: String? = null
)
