/*
 * Callback receiving new and previous horizontal and vertical scroll positions.
 */
package unnamed

interface OnScrollChangedListener {
    fun onScrollChanged(horiz: Int, vert: Int, oldHoriz:Int, oldVert:Int)
}
