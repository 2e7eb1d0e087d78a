package unnamed

/**
 * The name the navigation screen gives a [Resource2] it observes.
 */
typealias LiveResource<T> = Resource2<T>
