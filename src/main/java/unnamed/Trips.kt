/*
 * Wraps an optional data item; trips is null if any link is missing.
 */
package unnamed

data class Trips(
    val data: DataItem2?
) {
    val trips = data?.attributes?.trips
}
