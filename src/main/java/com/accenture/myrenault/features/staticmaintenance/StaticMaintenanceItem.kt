package com.accenture.myrenault.features.staticmaintenance

/**
 * The sections of the static maintenance plan.
 */
enum class StaticMaintenanceItem {
    SERVICES,
    OPERATIONS,
    FLUIDS
}
