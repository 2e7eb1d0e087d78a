package com.accenture.myrenault.features.navigation.tripInformation

/**
 * The power categories of a charging spot (its powerLevels 0, 1, 2, and above), as listed.
 */
enum class PowerCharge(val value: String) {
    CAT_1("3 kW"),
    CAT_2("7 kW"),
    CAT_3("22 kW"),
    CAT_4("50 kW")
}
