/*
 * Callback for reporting item clicks by position and reading the currently expanded position.
 */
package unnamed

interface ExpandableItemListener {
    fun onItemClick(position: Int)
    fun getExpandedPosition(): Int
}
