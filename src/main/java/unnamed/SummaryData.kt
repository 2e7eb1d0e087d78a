/*
 * Wraps SummaryAttributes with id and type strings; Mileage reaches the summaries through its
 * attributes.
 */
package unnamed

data class SummaryData (
        val attributes: SummaryAttributes?,
        val id: String = "",
        val type: String = ""
) {
    override fun toString(): String = "Data(attributes=$attributes, id=$id, type=$type)"
}
