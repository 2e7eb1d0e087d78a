package com.pelderio.security.safetynet.models

import com.squareup.moshi.Moshi

/**
 * A device-check outcome with the time it was made. [alertUser] tells whether the outcome calls for
 * a popup; [connectionResult] is the Play services status when they are unavailable.
 */
data class TimedSecurityInfo(
        val securityInfo: SecurityInfo,
        val alertUser: Boolean = securityInfo == SecurityInfo.ROOTED_PHONE,
        val connectionResult: Int? = null,
        val timestamp: Long = System.currentTimeMillis()) {

    fun toJSON(moshi: Moshi): String = moshi.adapter(TimedSecurityInfo::class.java).toJson(this)

    companion object {
        @JvmStatic
        fun fromJson(moshi: Moshi, json: String): TimedSecurityInfo? =
                moshi.adapter(TimedSecurityInfo::class.java).fromJson(json)
    }
}
