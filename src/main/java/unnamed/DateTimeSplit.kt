package unnamed

/**
 * Splits a car-gateway time into its date and its time of day on the device, as
 * [String.parseDate] does; null when the time does not parse.
 */
fun splitDateAndTime(serverTime: String): Pair<String?, String?>? = serverTime.parseDate()
