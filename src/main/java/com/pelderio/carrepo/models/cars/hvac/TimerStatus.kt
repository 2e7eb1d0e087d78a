package com.pelderio.carrepo.models.cars.hvac

/**
 * State of the air-conditioning countdown started from the app: none stored, running, or ended.
 */
enum class TimerStatus {
    EMPTY,
    ONGOING,
    STOPPED
}
