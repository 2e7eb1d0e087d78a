package unnamed

/**
 * Both fields default to empty strings, so this can be built without arguments.
 */
data class ErrorParameters(
        @dtu("fieldName")
        var fieldName: String = "",
        @dtu("message")
        var message: String = "") {

    override fun toString(): String {
        return "Parameters(fieldName=$fieldName, message=$message)"
    }
}
