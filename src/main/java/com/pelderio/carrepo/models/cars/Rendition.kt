package com.pelderio.carrepo.models.cars

import androidx.annotation.Keep

/**
 * One size of a car picture: its resolution and where it is.
 */
@Keep
data class Rendition(
    val resolutionType: String?,
    val url: String?
)
