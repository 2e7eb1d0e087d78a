/*
 * Contact list entry whose execute runs the click action given at construction.
 */
package unnamed

data class ItemContact(val subtitle: String?, val label: String?, private val exec: () -> Unit) {
    fun execute() = exec.invoke()
}
