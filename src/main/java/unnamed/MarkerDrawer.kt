package unnamed

/**
 * Draws the markers of a map screen's items and switches the icon of the selected one.
 */
interface MarkerDrawer<V> {
    /** One marker an item with a position, drawn with [icon]; the item keeps its marker. */
    fun addMarkers(items: List<DealerAddressUtils<V>>?, icon: Int)

    /** Gives [selected] the [iconOn] and the previous selection the [iconOff]. */
    fun activateMarker(previous: DealerAddressUtils<V>?, selected: DealerAddressUtils<V>, iconOn: Int, iconOff: Int)
}
