/*
 * Titled group of equipment rows; items defaults to an empty list.
 */
package unnamed

import java.util.ArrayList

data class EquipmentsFamily(
        var title: String?,
        var items: List<EquipmentItem> = ArrayList()
)
