package com.pelderio.shared.repository

/**
 * The API that a cached record came from.
 */
enum class DataApiSource(val cacheDurationInMilli: Long) {
    CommunicationPreferences(ONE_DAY_IN_MILLI),
    StaticMaintenance(ONE_DAY_IN_MILLI)
}

private const val ONE_DAY_IN_MILLI = 24 * 60 * 60 * 1000L
