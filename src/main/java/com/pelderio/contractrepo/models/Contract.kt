/*
 * Models one contract as Moshi reads it from JSON. Every field is mutable and has a default, so an
 * object can be built with no arguments and filled in later.
 */
package com.pelderio.contractrepo.models

import java.util.Date
import com.squareup.moshi.Json

data class Contract(
        @Json(name = "type") var type: String? = null,
        @Json(name = "contractId") var contractId: String? = null,
        @Json(name = "code") var code: String? = null,
        @Json(name = "subCode") var subCode: String? = null,
        @Json(name = "group") var group: String? = null,
        @Json(name = "durationMonths") var durationMonths: Int = 0,
        @Json(name = "startDate") var startDate: Date? = null,
        @Json(name = "endDate") var endDate: Date? = null,
        @Json(name = "status") var status: ContractState? = null,
        @Json(name = "description") var description: String? = null,
        @Json(name = "conditions") var conditions: MutableList<Any> = ArrayList()
) {

    /**
     * Declared outside the constructor, so it takes no part in the generated equals, hashCode,
     * toString or copy, and has no Json mapping.
     */
    var id: Long? = null

    /**
     * Each entry pairs a short code with a longer type name: for example, SERVICE has code service
     * and type WARRANTY_MAINTENANCE_CONTRACTS.
     */
    enum class ContractType(val code: String, val type: String) {
        SERVICE("service", "WARRANTY_MAINTENANCE_CONTRACTS"),
        WARRANTY("warranty", "WARRANTY"),
        CONNECTED("connected", "CONNECTED_SERVICES")
    }

    enum class ContractState(val code: String) {
        @Json(name = "ACTIVE")
        ACTIVE("ACTIVE"),
        @Json(name = "PENDING")
        PENDING("PENDING"),
        @Json(name = "ENDED")
        ENDED("ENDED"),
        @Json(name = "CANCELLED")
        CANCELLED("CANCELLED")
    }
}
