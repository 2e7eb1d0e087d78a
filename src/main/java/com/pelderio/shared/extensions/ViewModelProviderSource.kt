package com.pelderio.shared.extensions

/**
 * Whose store a fragment's view models come from: the host activity's (shared) or its own.
 */
enum class ViewModelProviderSource {
    HOST_ACTIVITY,
    FRAGMENT
}
