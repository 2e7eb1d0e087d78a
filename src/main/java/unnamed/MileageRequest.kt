/*
 * Holds a request's period type and its formatted start and end bounds.
 */
package unnamed

data class MileageRequest(val type: String, val start: String, val end: String)
