/*
 * Token fields carried to and from JSON; every field may be absent, and then defaults to null, or
 * to zero for expiresIn.
 */
package com.pelderio.authentication.kamereon.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KamereonToken(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val tokenType: String? = null,
    val expiresIn: Int = 0,
    val scope: String? = null,
    val nonce: String? = null
)
