package com.pelderio.personrepo.models

import unnamed.JsonField
import java.io.Serializable

data class GAccount(
    @JsonField("accountId")
    var accountId : String?,

    @JsonField("country")
    var country : String?,

    @JsonField("accountType")
    var accountType  : String?,

    @JsonField("relationType")
    var relationType : String?,

    @JsonField("accountStatus")
    var accountStatus : String?
) : Serializable {
    companion object {
        /**
         * Fixed so serialized instances stay readable after compatible class changes.
         */
        private const val serialVersionUID = 5464891005464136614L
    }
}
