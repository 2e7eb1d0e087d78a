package com.pelderio.network.lp

/**
 * State of a long-polled request: still running, or ended one way or the other.
 */
enum class PollStatus {
    PENDING,
    COMPLETED,
    REJECTED
}
