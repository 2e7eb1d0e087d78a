package com.pelderio.personrepo.sharedmodels.request

import com.pelderio.personrepo.models.CommunicationPreference

/**
 * The person's communication agreements for one purpose, per scope, as the commerce API reads and
 * writes them. Each agreement's value is a Consent label (YES, NO, UNDEFINED).
 */
data class Purpose(
        val purposeType: String,
        val consents: List<Consent>
) {
    data class Consent(
            val scopeType: String,
            val agreements: List<Agreement>
    )

    data class Agreement(
            val type: String,
            val value: String,
            val displayValue: String? = null
    )

    companion object {
        const val DEFAULT_PURPOSE = "MARKETING"
        const val EMAIL_SCOPE = "EMAIL"
        const val EMAIL_TYPE = "EMAIL"

        /**
         * The e-mail agreement chosen at sign-up.
         */
        @JvmStatic
        fun buildEmailDefault(emailAgreed: Boolean): Purpose {
            val consent = if (emailAgreed) CommunicationPreference.Consent.YES else CommunicationPreference.Consent.NO
            return Purpose(DEFAULT_PURPOSE, listOf(Consent(EMAIL_SCOPE, listOf(Agreement(EMAIL_TYPE, consent.toString())))))
        }

        /**
         * The stored preferences grouped back by purpose and scope, in their first-seen order.
         */
        @JvmStatic
        fun buildFromCommunicationPreference(preferences: List<CommunicationPreference>): List<Purpose> =
                preferences.groupBy { it.purposeType }.map { (purposeType, byPurpose) ->
                    Purpose(purposeType, byPurpose.groupBy { it.scopeType }.map { (scopeType, byScope) ->
                        Consent(scopeType, byScope.map { Agreement(it.type, it.value.toString(), it.displayValue) })
                    })
                }
    }
}
