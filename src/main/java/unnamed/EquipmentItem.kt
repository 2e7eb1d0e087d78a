/*
 * Equipment list row; the two-argument constructor sets isElectric to false.
 */
package unnamed

data class EquipmentItem(
        var label: String?,
        var optional: Boolean?,
        var isElectric: Boolean?
) {
    constructor(label: String?, optional: Boolean?) : this(label, optional, false)
}
