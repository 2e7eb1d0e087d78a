package unnamed

/**
 * The name some view models give the [ResourceSingleObserver] that posts a Single's outcome to
 * their LiveData.
 */
typealias ResourceLiveDataObserver<T> = ResourceSingleObserver<T>
