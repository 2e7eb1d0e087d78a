/*
 * Adds the home address to the bound person fields. toPatchPayload extends the parent's patch list
 * with an addresses entry, but only when that address differs from the person's first stored
 * address.
 */
package unnamed

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import com.pelderio.personrepo.BoundView
import com.pelderio.personrepo.models.GPerson

/**
 * The profile screen's person: the bound fields plus the home address.
 */
class PersonBoundView(
    civility: String? = null,
    firstName: String? = null,
    lastName: String? = null,
    email: String? = null,
    mobilePhone: String? = null,
    @JvmField var address: String? = null,
    @JvmField var city: String? = null,
    @JvmField var postcode: String? = null
) : BoundView(civility, firstName, lastName, email, mobilePhone), Observable by BaseObservable() {

    fun setHomeAddress(address: String?) {
        this.address = address
    }

    fun setCity(city: String?) {
        this.city = city
    }

    fun setZip(postcode: String?) {
        this.postcode = postcode
    }

    override fun toPatchPayload(person: GPerson): List<NameValuePair<Any>> {
        val patches = super.toPatchPayload(person).toMutableList()
        val stored = person.addresses?.firstOrNull()
        // Each field is compared with the first stored address; with no stored address, any
        // non-null field counts as a change.
        if (address != stored?.addressLine1 || city != stored?.city || postcode != stored?.postalCode) {
            val updated = (stored ?: com.pelderio.personrepo.models.GAddress())
                    .copy(addressLine1 = address, city = city, postalCode = postcode)
            // Example: stored addresses [A, B] and a new city. The patch sends [A with the new
            // line, city and postcode, B], so only the first entry is changed and the others are
            // kept as they were.
            patches.add(NameValuePair("addresses", listOf(updated) + person.addresses.orEmpty().drop(1)))
        }
        return patches
    }
}
