/*
 * Wraps optional trip attributes with an id and type; toString prints it as Data.
 */
package unnamed

data class DataItem2(
    val attributes: Attributes2?,
    val id: String = "",
    val type: String = ""
) {
    override fun toString(): String = "Data(attributes=$attributes, id=$id, type=$type)"
}
