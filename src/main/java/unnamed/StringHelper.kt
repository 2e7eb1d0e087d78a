/*
 * Treats a null text and a zero-length one alike as empty.
 */
package unnamed

/**
 * String checks.
 */
object StringHelper {

    fun isNullOrEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}
