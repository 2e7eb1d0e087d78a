package com.pelderio.security.safetynet.models

/**
 * Outcome of the device check. A final state is stored and kept until it goes stale; the others
 * are checked again on the next launch.
 */
enum class SecurityInfo(val isFinalState: Boolean) {
    UNVERIFIED_PHONE(false),
    DEBUG(false),
    SAFE_PHONE(true),
    ROOTED_PHONE(true),
    GOOGLE_PLAY_UNAVAILABLE(true),
    VERIFICATION_FAILED(false)
}
