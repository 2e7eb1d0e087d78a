/*
 * Gson-mapped envelope for one item: an optional id and type plus a generic attributes payload.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DongleData<out T>(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("attributes")
	val attributes: T
)
