package com.pelderio.carrepo.models.characteristics

/**
 * The car's characteristics as the car API sends them for one vin.
 */
data class Characteristics(
        val vin: String? = null,
        val registrationNumber: String? = null,
        val registrationDate: String? = null,
        val brand: Brand? = null,
        val commercialModel: GenericItem? = null,
        val version: Version? = null,
        val energy: GenericItem? = null,
        val gearbox: GenericItem? = null,
        val harmony: GenericItem? = null,
        val trim: GenericItem? = null,
        val colorMarketing: GenericItem? = null,
        val equipments: List<Equipment>? = null,
        val options: List<Equipment>? = null
)
