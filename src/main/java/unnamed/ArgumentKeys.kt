package unnamed

/**
 * Keys of the map screens' fragment arguments.
 */
object ArgumentKeys {
    const val DEALER = "dealer"
}
