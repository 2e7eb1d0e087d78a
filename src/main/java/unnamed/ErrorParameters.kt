/*
 * Gson model of one error's parameters, pairing the affected field name with its message; both
 * default to empty.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ErrorParameters(
        @SerializedName("fieldName")
        var fieldName: String = "",
        @SerializedName("message")
        var message: String = "") {

    override fun toString(): String {
        return "Parameters(fieldName=$fieldName, message=$message)"
    }
}
