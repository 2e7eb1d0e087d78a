package unnamed

/** A car added to the garage, by its VIN or its registration number, in the account's country. */
data class CarRequest(val vin: String? = null, val registrationNumber: String? = null, val country: String? = null)
