package com.pelderio.shared.facades

/**
 * Where a [Resource] stands: its data has arrived, the request failed, or it is still loading.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
