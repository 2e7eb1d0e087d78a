/*
 * Holds the nullable summaries list that Mileage parses and groups by date.
 */
package unnamed

data class SummaryAttributes (val summaries: List<SummariesItem>?) {
    override fun toString(): String = "Attributes(summaries=$summaries)"
}
