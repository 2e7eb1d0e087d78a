package com.pelderio.personrepo.models

import java.io.Serializable

/**
 * The person's account at the sign-in service; idpStatus is "UNVERIFIED" until the account is
 * activated.
 */
data class GIdp(
    var idpId: String? = null,
    var idpType: String? = null,
    var idpStatus: String? = null
) : Serializable
