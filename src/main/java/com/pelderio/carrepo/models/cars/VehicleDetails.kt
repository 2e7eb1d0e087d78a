package com.pelderio.carrepo.models.cars

import androidx.annotation.Keep

/**
 * What the garage knows of the car beyond its ownership: model, energy, picture and the user's
 * parking note.
 */
@Keep
data class VehicleDetails(
    val model: CarSegment? = null,
    val energy: CarSegment? = null,
    val imageCar: String? = null,
    val parkingNote: String? = null
)
