package renault.glue.kamareon.models

/**
 * A Kamereon v2 body, `{"data": {"type": …, "id": …, "attributes": {…}}}`; attributes reads through
 * to the data's attributes, null when there is no data.
 */
open class Kamereon2Resource<T>(val data: Kamereon2Data<T>?) {
    val attributes: T?
        get() = data?.attributes
}
