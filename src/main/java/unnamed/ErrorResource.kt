package unnamed

/**
 * The screens' name for a [Resource2] whose error is shown through its error handler.
 */
typealias ErrorResource<T> = Resource2<T>
