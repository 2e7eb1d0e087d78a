package unnamed

/**
 * Declared out T, so a DongleData of a subtype fits where its supertype is expected.
 */
data class DongleData<out T>(

	@field:dtu("id")
	val id: String? = null,

	@field:dtu("type")
	val type: String? = null,

	@field:dtu("attributes")
	val attributes: T
)
