package unnamed

import androidx.room.EmptyResultSetException
import io.reactivex.Single

/**
 * Data kept in the local database and refreshed from a backend, as a plain Single: the stored copy
 * (an [initObject] when the database has none) is the answer unless [shouldFetch] finds it stale;
 * then the backend's answer is saved by [saveCallResult] and is the answer.
 */
abstract class NetworkBoundResource2<T : Any> {

    abstract fun loadFromDb(): Single<T>

    /** What stands for the data while the database has none. */
    abstract fun initObject(): T

    abstract fun shouldFetch(data: T): Boolean

    abstract fun createCall(): Single<T>

    abstract fun saveCallResult(request: T)

    fun asSingle(): Single<T> =
        loadFromDb()
            .onErrorResumeNext { error: Throwable ->
                if (error is EmptyResultSetException) Single.fromCallable { initObject() }
                else Single.error(error)
            }
            .flatMap { stored ->
                if (shouldFetch(stored)) createCall().doOnSuccess { saveCallResult(it) }
                else Single.just(stored)
            }
}
