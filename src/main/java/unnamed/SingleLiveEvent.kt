package unnamed

/**
 * The app's screens name the shared one-shot LiveData from this package too; it is the same class.
 */
typealias SingleLiveEvent<T> = com.pelderio.shared.facades.SingleLiveEvent<T>
