package unnamed

import androidx.databinding.BaseObservable
import renault.glue.kamareon.models.Cockpit

/**
 * The cockpit readings as the autonomy screen shows them: texts without units (null when the car
 * did not send the reading), the distance unit, and whether the fuel is low.
 */
data class AutonomyData(
        val fuelAutonomy: String?,
        val mileageUnit: String,
        val averageSpeed: String?,
        val mileage: String?,
        val averageFuelConsumption: String?,
        val fuelConsumption: String?,
        val isCritical: Boolean
) : BaseObservable() {

    companion object {
        @JvmStatic
        fun from(cockpit: Cockpit?, mileageUnit: String) = AutonomyData(
                fuelAutonomy = cockpit?.fuelAutonomy?.toString(),
                mileageUnit = mileageUnit,
                averageSpeed = cockpit?.averageSpeed?.let { format(it) },
                mileage = cockpit?.mileage?.toString(),
                averageFuelConsumption = cockpit?.fuelEconomy?.let { format(it) },
                fuelConsumption = cockpit?.fuelConsumption?.let { format(it) },
                isCritical = cockpit?.fuelLowWarning == 1
        )

        private fun format(value: Double): String =
                if (value % 1.0 == 0.0) value.toLong().toString() else String.format("%.1f", value)
    }
}
