package unnamed

/**
 * The reason sent with a car deletion.
 */
typealias DeleteReason = DeletionReason
