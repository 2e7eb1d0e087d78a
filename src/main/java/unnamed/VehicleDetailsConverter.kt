package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.pelderio.carrepo.models.cars.VehicleDetails

/**
 * Room type converter that keeps a car's VehicleDetails as one JSON text column.
 */
class VehicleDetailsConverter {

    private val gson = Gson()

    /**
     * A null column reads back as null details.
     */
    @TypeConverter
    fun fromVehicleDetails(value: String?): VehicleDetails? {
        if (value == null) {
            return null
        }
        return gson.fromJson(value, VehicleDetails::class.java)
    }

    /**
     * Null details are stored as SQL NULL.
     */
    @TypeConverter
    fun vehicleDetailsToString(details: VehicleDetails?): String? {
        if (details == null) {
            return null
        }
        return gson.toJson(details)
    }
}
