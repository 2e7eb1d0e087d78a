package com.accenture.myrenault.fragments.carstatus.ivi.model

/**
 * Where a remote status came from: read from the car gateway, or updated by an order of the app.
 */
enum class RemoteAction {
    GET,
    UPDATE
}
