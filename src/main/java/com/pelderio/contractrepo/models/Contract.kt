package com.pelderio.contractrepo.models

import java.util.Date
import unnamed.JsonField

data class Contract(
        @JsonField("type") var type: String? = null,
        @JsonField("contractId") var contractId: String? = null,
        @JsonField("code") var code: String? = null,
        @JsonField("subCode") var subCode: String? = null,
        @JsonField("group") var group: String? = null,
        @JsonField("durationMonths") var durationMonths: Int = 0,
        @JsonField("startDate") var startDate: Date? = null,
        @JsonField("endDate") var endDate: Date? = null,
        @JsonField("status") var status: ContractState? = null,
        @JsonField("description") var description: String? = null,
        @JsonField("conditions") var conditions: MutableList<Any> = ArrayList()
) {

    /**
     * Declared outside the constructor, so id is left out of equals, hashCode, toString and copy.
     */
    var id: Long? = null

    /**
     * Wire values come from code and type, not from the constant names.
     */
    enum class ContractType(val code: String, val type: String) {
        SERVICE("service", "WARRANTY_MAINTENANCE_CONTRACTS"),
        WARRANTY("warranty", "WARRANTY"),
        CONNECTED("connected", "CONNECTED_SERVICES")
    }

    /**
     * The JsonField names and code strings equal the constant names, so keep them in step when
     * renaming.
     */
    enum class ContractState(val code: String) {
        @JsonField("ACTIVE")
        ACTIVE("ACTIVE"),
        @JsonField("PENDING")
        PENDING("PENDING"),
        @JsonField("ENDED")
        ENDED("ENDED"),
        @JsonField("CANCELLED")
        CANCELLED("CANCELLED")
    }
}
