package com.pelderio.carrepo.models.cars

import androidx.annotation.Keep

/**
 * The dealer chosen for the car.
 */
@Keep
data class PreferredDealer(
    val dealerName: String?,
    val createdDate: String?,
    val lastModifiedDate: String?,
    val dealerId: String?
)
