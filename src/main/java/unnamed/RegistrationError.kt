package unnamed

/**
 * messages may be null, which is distinct from an empty list. type defaults to empty.
 */
data class RegistrationError(

        @dtu("messages")
        var messages: List<RegistrationMessage>?,

        @dtu("type")
        var type: String = "") {

    override fun toString(): String {
        return "RegistrationError(messages=$messages, type=$type)"
    }
}
