package unnamed

/**
 * A reason offered for removing a car from the account: its code, its label, and its rank in the
 * list (lower first).
 */
data class DeletionReason(
        val valueCode: String,
        val displayValue: String,
        val displayPriority: Int = 0
)
