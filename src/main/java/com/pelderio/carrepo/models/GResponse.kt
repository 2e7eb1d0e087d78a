package com.pelderio.carrepo.models

import com.pelderio.carrepo.models.cars.Car

/** The garage of an account as the commerce API answers it: its vehicle links. */
data class GResponse(
    val accountId: String? = null,
    val country: String? = null,
    val vehicleLinks: List<Car> = emptyList()
)
