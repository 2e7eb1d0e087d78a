/*
 * Contract that turns a raw response, which may be null, into a nullable list of wrapped items.
 */
package unnamed

interface ResponseParser<T, V> {
    fun parseResponse(input: T?): List<DealerAddressUtils<V>>?
}
