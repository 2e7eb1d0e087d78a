/*
 * Gson model of a registration error: a type string and a nullable list of messages, each carrying
 * a code and parameters.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RegistrationError(

        @SerializedName("messages")
        var messages: List<RegistrationMessage>?,

        @SerializedName("type")
        var type: String = "") {

    override fun toString(): String {
        return "RegistrationError(messages=$messages, type=$type)"
    }
}
