package com.accenture.bradeza.features.displayBatteryStatus

/**
 * The battery status's chargePower values: slow, normal and fast charging.
 */
enum class PowerChargeCategory(val value: String) {
    ONE("1"),
    TWO("2"),
    THREE("3")
}
