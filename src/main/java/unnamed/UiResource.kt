package unnamed

/**
 * The name the remote charge screen gives a [Resource2] it shows.
 */
typealias UiResource<T> = Resource2<T>
