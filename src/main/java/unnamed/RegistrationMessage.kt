package unnamed

/**
 * One entry of a registration error. parameters has no default, so it must always be supplied.
 */
data class RegistrationMessage(

        @dtu("code")
        var code: String = "",

        @dtu("message")
        var message: String = "",

        @dtu("parameters")
        var parameters: ErrorParameters) {

    override fun toString(): String {
        return "MessagesItem(code=$code, message=$message, parameters=$parameters)"
    }
}
