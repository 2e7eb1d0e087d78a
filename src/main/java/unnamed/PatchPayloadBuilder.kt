package unnamed

import com.pelderio.personrepo.models.GPerson

/**
 * Builds the patch list that the commerce API applies to a person.
 */
interface PatchPayloadBuilder {
    fun toPatchPayload(person: GPerson): List<NameValuePair<Any>>
}
