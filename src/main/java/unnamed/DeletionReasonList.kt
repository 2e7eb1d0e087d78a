package unnamed

/**
 * The reasons the cancellation reference service offers for removing a car.
 */
data class DeletionReasonList(val values: List<DeletionReason> = emptyList())
