/*
 * Holds a code paired with an optional label, parsed by Gson.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CodeLabeled(
    @SerializedName("code") val code: String,
    @SerializedName("label") val label: String?,
)
