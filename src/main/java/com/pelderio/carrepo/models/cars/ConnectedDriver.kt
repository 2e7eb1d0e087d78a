package com.pelderio.carrepo.models.cars

import androidx.annotation.Keep

/**
 * The user's role on a connected car; "MAIN_DRIVER" may pair it.
 */
@Keep
data class ConnectedDriver(
    val role: String?
)
