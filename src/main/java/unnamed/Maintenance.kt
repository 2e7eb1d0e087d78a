/*
 * Gson model of one maintenance entry; all fields are optional and default to null.
 */
package unnamed

import java.util.Date
import com.google.gson.annotations.SerializedName

data class Maintenance(
    @SerializedName("code")
    var code: String? = null,

    @SerializedName("label")
    var label: String? = null,

    @SerializedName("group")
    var group: String? = null,

    @SerializedName("date")
    var date:  Date? = null,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var id: Long? = null
}
