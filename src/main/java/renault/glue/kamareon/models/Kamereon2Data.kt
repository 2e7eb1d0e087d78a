package renault.glue.kamareon.models

/**
 * The "data" object of a Kamereon v2 body: its type, its id and the typed attributes.
 */
data class Kamereon2Data<T>(
        val type: String?,
        val id: String?,
        val attributes: T?
)
