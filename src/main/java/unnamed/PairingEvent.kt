/*
 * Pairing outcome for a VIN, with a mutable consumed flag.
 */
package unnamed

data class PairingEvent(val paired: Boolean, var consumed: Boolean, val vin: String)
