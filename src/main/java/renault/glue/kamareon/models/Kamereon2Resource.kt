package renault.glue.kamareon.models

/**
 * A Kamereon v2 body, `{"data": {"type": …, "id": …, "attributes": {…}}}`; attributes reads through
 * to the data's attributes, null when there is no data.
 */
open class Kamereon2Resource<T>(val data: Kamereon2Data<T>?) {
    val attributes: T?
        get() = data?.attributes

    companion object {
        /**
         * A request body of the given JSON:API type carrying the attributes.
         */
        @JvmStatic
        fun <T> makeInstance(attributes: T, type: String): Kamereon2Resource<T> =
                Kamereon2Resource(Kamereon2Data(type, null, attributes))
    }
}
