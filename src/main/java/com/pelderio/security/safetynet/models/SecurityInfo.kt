package com.pelderio.security.safetynet.models

/**
 * Outcome of the device checks. A final state is kept for good; the others are checked again.
 */
enum class SecurityInfo(val isFinalState: Boolean) {
    VERIFIED_PHONE(true),
    ROOTED_PHONE(true),
    UNVERIFIED_PHONE(false),
    GOOGLE_PLAY_UNAVAILABLE(true),
    DEBUG(false)
}
