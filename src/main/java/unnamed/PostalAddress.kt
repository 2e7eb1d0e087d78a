/*
 * Declares read access to the parts of a postal address, each of which may be null.
 */
package unnamed

interface PostalAddress {
    fun getAddress(): String?
    fun getCity(): String?
    fun getPostcode(): String?
}
