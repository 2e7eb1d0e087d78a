package com.pelderio.carrepo.models.cars

import androidx.annotation.Keep

/**
 * A coded value of the car with its label: its model, its energy ("ELEC" for an electric car), or
 * the reason it was removed from the garage.
 */
@Keep
data class CarSegment(
    val code: String?,
    val label: String?,
    val group: String?
)
