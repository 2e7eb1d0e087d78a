/*
 * Holds an optional trip list; toString prints it under the name Attributes.
 */
package unnamed

data class Attributes2(
    val trips: List<TripsItem>?
) {
    override fun toString(): String = "Attributes(trips=$trips)"
}
