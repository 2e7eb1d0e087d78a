/*
 * Holds the signed-in person as a Room entity keyed by personId and turns it into the view a
 * profile screen binds. The idp's fields are embedded as columns of the same row. mobilePhone is a
 * transient edit field that Room ignores and that is lost when the row is reloaded. toBoundView
 * takes the first address, e-mail and phone of their lists, and prefers a number being edited over
 * the stored first phone.
 */
package com.pelderio.personrepo.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import unnamed.PersonBoundView

/**
 * The signed-in person as the commerce API sends it, stored in the persons table (lists as JSON
 * text through Converters).
 */
@Entity(tableName = "persons")
data class GPerson(
    @PrimaryKey var personId: String = "",
    var civility: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var lastName2: String? = null,
    var dateOfBirth: String? = null,
    var creationDate: String? = null,
    var modificationDate: String? = null,
    var addresses: List<GAddress>? = null,
    var emails: List<GEmail>? = null,
    var phones: List<GPhone>? = null,
    var updateDate: String = "",
    var communicationAgreements: List<Any>? = null,
    var accounts: List<GAccount>? = null,
    @Embedded var idp: GIdp? = null,
    var termsConditionAcceptance: Boolean? = null,
    var termsConditionLastAcceptanceDate: String? = null,
    var termsConditionLastModificationDate: String? = null,
    var login: String? = null,
    var loginType: String? = null
) {
    /**
     * The number being edited; not stored.
     */
    @Ignore
    var mobilePhone: String? = null

    /**
     * The person's first account.
     */
    val accountId: String?
        get() = accounts?.firstOrNull()?.accountId

    fun toBoundView(): PersonBoundView {
        val address = addresses?.firstOrNull()
        // Address, city and postcode all come from the same first address. With no addresses, all
        // three are null.
        return PersonBoundView(
            civility = civility,
            firstName = firstName,
            lastName = lastName,
            email = emails?.firstOrNull()?.emailValue,
            mobilePhone = mobilePhone ?: phones?.firstOrNull()?.phoneValue,
            address = address?.addressLine1,
            city = address?.city,
            postcode = address?.postalCode
        )
    }
}
