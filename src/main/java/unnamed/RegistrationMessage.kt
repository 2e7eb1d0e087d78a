/*
 * Gson model of one registration message: code, text and the ErrorParameters naming the field
 * concerned. toString labels it MessagesItem.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RegistrationMessage(

        @SerializedName("code")
        var code: String = "",

        @SerializedName("message")
        var message: String = "",

        @SerializedName("parameters")
        var parameters: ErrorParameters) {

    override fun toString(): String {
        return "MessagesItem(code=$code, message=$message, parameters=$parameters)"
    }
}
