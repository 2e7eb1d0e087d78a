package unnamed

/**
 * The name some view models give the [LiveDataObservableObserver] they attach to a refresh.
 */
typealias ResultObserver3<T> = LiveDataObservableObserver<T>
