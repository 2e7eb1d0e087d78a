package unnamed

/**
 * The reason picked on the car deletion screen.
 */
typealias SelectedReason = DeletionReason
