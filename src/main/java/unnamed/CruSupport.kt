package unnamed

/**
 * A stored value that can be created, read and updated.
 */
interface CruSupport<T> {

    /**
     * Null when nothing readable is stored.
     */
    fun read(): T?

    fun createOrUpdate(value: T)
}
