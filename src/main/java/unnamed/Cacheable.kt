package unnamed

/**
 * A row kept in the local database that records when it was last stored.
 */
interface Cacheable {
    var lastUpdateTimeInMilli: Long
}
