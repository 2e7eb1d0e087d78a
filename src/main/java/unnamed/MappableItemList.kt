/*
 * Holds a mutable list of wrapped items that implementers can replace, empty and re-anchor to a
 * new origin.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng

interface MappableItemList<T> {
    var items: MutableList<DealerAddressUtils<T>>

    /**
     * Clears the current list, then swaps in a mutable copy of the given one.
     */
    fun addAll(items: List<DealerAddressUtils<T>>) {
        this.items.clear()
        this.items = items.toMutableList()
    }

    fun clear() {
        items.clear()
    }

    fun updateOrigin(origin: LatLng)

}
