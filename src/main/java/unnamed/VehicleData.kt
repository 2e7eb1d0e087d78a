/*
 * Wraps FuelAttributes with id and type strings; Cockpit2 reads total mileage through its
 * attributes.
 */
package unnamed

data class VehicleData(
        val attributes: FuelAttributes?,
        val id: String = "",
        val type: String = "") {
    override fun toString(): String = "Data(attributes=$attributes, id=$id, type=$type)"
}
