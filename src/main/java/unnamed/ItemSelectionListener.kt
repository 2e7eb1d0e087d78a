/*
 * Callback receiving the updated count of selected items.
 */
package unnamed

interface ItemSelectionListener {
    fun nbItemSelectedChanged(nbItemSelected : Int)
}
