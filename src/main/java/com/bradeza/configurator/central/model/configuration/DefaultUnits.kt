package com.bradeza.configurator.central.model.configuration

/**
 * The units shown beside mileages and consumptions, for example "km" and "l/100km".
 */
data class DefaultUnits(
    val mileage: UnitItem = UnitItem(),
    val consumption: UnitItem = UnitItem(),
)

data class UnitItem(
    val value: String = "",
)
