/*
 * Gson-mapped top-level response holding an optional data envelope and an optional list of errors.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DongleResponse<T>(

    @field:SerializedName("data")
    val data: DongleData<T>? = null,

    @field:SerializedName("errors")
    val errors: List<Any>? = null

)
