package unnamed

/**
 * "out T" lets a Lazy<String> be used where a Lazy<Any> is expected.
 */
interface Lazy<out T> {
    /**
     * Gets the lazily initialized value of the current Lazy instance.
     */
    public val value: T

    /**
     * Returns `true` if a value for this Lazy instance has already been initialized, and `false` otherwise.
     */
    public val isInitialized: Boolean
}
