package unnamed

/**
 * The name some view models give the [LiveDataObservableObserver] they attach to a refresh.
 */
typealias ErrorResultObserver<T> = LiveDataObservableObserver<T>
