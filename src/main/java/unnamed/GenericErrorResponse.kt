/*
 * An error's type and message, both nullable and mutable.
 */
package unnamed

data class GenericErrorResponse(
    var type: String?,
    var error: String?
)
