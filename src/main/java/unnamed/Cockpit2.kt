/*
 * Wraps VehicleData and exposes its total mileage, or null if data or attributes is missing.
 */
package unnamed

data class Cockpit2(val data: VehicleData?) {
    /**
     * It is derived once at construction from data and is declared in the body, so it is left out
     * of equals, hashCode and copy.
     */
    @JvmField
    val totalMileage: Int? = data?.attributes?.totalMileage

    override fun toString(): String = "Cockpit(data=$data)"
}
