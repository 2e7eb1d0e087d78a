/*
 * Maps the pairing method strings found in data to enum constants. The companion fills a lookup
 * table from every constant's value once, when the companion is first initialized, and fromString
 * reads from that table.
 */
package com.pelderio.carrepo.models.connectivity

enum class PairingMethodEnum(val value: String) {
    OTP("otp"),
    ACTIVATION_CODE("activationcode"),
    REGISTRATION_CODE("registrationcode");

    companion object {
        private val stringToEnum: MutableMap<String, PairingMethodEnum> = HashMap()

        init {
            PairingMethodEnum.values().forEach {
                stringToEnum[it.value] = it
            }
        }

        /**
         * Lookup is exact and case-sensitive; e.g. "otp" gives OTP, while "OTP" or any unknown
         * text gives null.
         */
        fun fromString(string: String): PairingMethodEnum? =
                stringToEnum[string]
    }
}
