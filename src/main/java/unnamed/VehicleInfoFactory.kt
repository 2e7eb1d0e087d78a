package unnamed

import java.util.Locale

/**
 * The car to add from what the user typed: a VIN (17 letters and digits, no I, O or Q) or else a
 * registration number, without spaces or dashes and in capitals.
 */
object VehicleInfoFactory {

    private val VIN = Regex("[A-HJ-NPR-Z0-9]{17}")

    fun newInstance(entry: String, country: String): AddCarRequest {
        val value = entry.replace(Regex("[\\s-]"), "").toUpperCase(Locale.ROOT)
        return if (VIN.matches(value)) AddCarRequest(vin = value, country = country)
        else AddCarRequest(registrationNumber = value, country = country)
    }
}
