package com.pelderio.carrepo.models.cars

import androidx.annotation.Keep

/**
 * The vehicle images with assets in json.
 **/
@Keep
data class CarAsset(
    val assetType: String?,
    val assetRole: String?,
    val renditions : List<Rendition>?

)
