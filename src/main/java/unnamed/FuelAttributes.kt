/*
 * Holds a vehicle's fuel and mileage readings, each defaulting to zero so an absent reading
 * appears as 0 rather than null.
 */
package unnamed

data class FuelAttributes (
    val fuelLevel: Double = 0.0,
    val fuelEconomy: Double = 0.0,
    val fuelLowWarning: Int = 0,
    val totalMileage: Int = 0,
    val fuelConsumption: Int = 0,
    val fuelAutonomy: Int = 0,
    val mileage: Int = 0
) {
    /**
     * Printed under the label Attributes, like SummaryAttributes, so the class name does not
     * appear in the output.
     */
    override fun toString(): String =
            "Attributes(fuelLevel=$fuelLevel, fuelEconomy=$fuelEconomy, fuelLowWarning=$fuelLowWarning, " +
                    "totalMileage=$totalMileage, fuelConsumption=$fuelConsumption, fuelAutonomy=$fuelAutonomy, " +
                    "mileage=$mileage)"
}
