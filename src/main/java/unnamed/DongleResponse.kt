package unnamed

/**
 * Both data and errors default to null; callers must check each.
 */
data class DongleResponse<T>(

    @field:dtu("data")
    val data: DongleData<T>? = null,

    @field:dtu("errors")
    val errors: List<Any>? = null

)
