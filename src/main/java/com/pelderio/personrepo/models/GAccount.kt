/*
 * Account record read from JSON by Moshi under the same key names; every field may be null.
 */
package com.pelderio.personrepo.models

import com.squareup.moshi.Json
import java.io.Serializable

data class GAccount(
    @Json(name = "accountId")
    var accountId : String?,

    @Json(name = "country")
    var country : String?,

    @Json(name = "accountType")
    var accountType  : String?,

    @Json(name = "relationType")
    var relationType : String?,

    @Json(name = "accountStatus")
    var accountStatus : String?
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized forms readable after compatible changes to the
         * class.
         */
        private const val serialVersionUID = 5464891005464136614L
    }
}
