package com.pelderio.shared.repository

/**
 * The API that a cached record came from.
 */
enum class DataApiSource {
    CommunicationPreferences
}
