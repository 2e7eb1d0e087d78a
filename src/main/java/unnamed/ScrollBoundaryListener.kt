/*
 * Callback for reaching either scroll limit and for scroll progress as a percentage.
 */
package unnamed

interface ScrollBoundaryListener {
    fun onMaxScrolled()
    fun onMinScrolled()
    fun onScrollChanged(percentage: Int)
}
