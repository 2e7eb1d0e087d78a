package com.pelderio.shared.exceptions

import java.io.IOException

/**
 * Thrown instead of a request when the device has no network connection. It is an IOException
 * so that it passes through OkHttp and Retrofit to the caller unchanged.
 */
class NoNetworkException @JvmOverloads constructor(
    message: String? = "No network connection"
) : IOException(message)
