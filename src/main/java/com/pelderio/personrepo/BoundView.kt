package com.pelderio.personrepo

import com.pelderio.personrepo.models.GPerson
import unnamed.NameValuePair
import unnamed.PatchPayloadBuilder

/**
 * The person's editable fields as a screen shows them; toPatchPayload lists those that differ
 * from the stored person.
 */
open class BoundView(
    var civility: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var mobilePhone: String? = null
) : PatchPayloadBuilder {

    override fun toPatchPayload(person: GPerson): List<NameValuePair<Any>> {
        val patches = mutableListOf<NameValuePair<Any>>()
        addIfChanged(patches, "civility", civility, person.civility)
        addIfChanged(patches, "firstName", firstName, person.firstName)
        addIfChanged(patches, "lastName", lastName, person.lastName)
        // A phone edit (PhoneUtils.updatePhone) marks the person's mobilePhone.
        if (person.mobilePhone != null) {
            person.phones?.let { phones -> patches.add(NameValuePair("phones", phones)) }
        }
        return patches
    }

    protected fun addIfChanged(patches: MutableList<NameValuePair<Any>>, name: String, value: String?, stored: String?) {
        if (value != null && value != stored) {
            patches.add(NameValuePair(name, value))
        }
    }
}
