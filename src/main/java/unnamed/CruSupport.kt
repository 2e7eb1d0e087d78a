package unnamed

/**
 * Keeps one value: read gives the stored one (null when none), createOrUpdate replaces it.
 */
interface CruSupport<T> {
    fun read(): T?
    fun createOrUpdate(securityInfo: T)
}
