package unnamed

import androidx.room.EmptyResultSetException
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import io.reactivex.Completable
import io.reactivex.Flowable
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Data kept in the local database and refreshed from a backend. The stored copy is read first;
 * when there is none, or [shouldFetch] finds it stale, the backend is called (the stored copy
 * going out as loading meanwhile), its answer saved by [saveCallResult] and the database read
 * again. Each step reaches the caller as a [Resource]; a failed call is an error that keeps the
 * stored copy as its data, and a failed database read is an error too.
 */
abstract class NetworkBoundResource<ResultType : Any, RequestType : Any> {

    /** Names this data in the log. */
    open val logTag: String
        get() = NetworkBoundResource::class.java.simpleName

    abstract fun loadFromDb(): Flowable<ResultType>

    abstract fun shouldFetch(data: ResultType): Boolean

    abstract fun createCall(): Flowable<Response<RequestType>>

    abstract fun saveCallResult(request: RequestType): Completable

    fun asFlowable(): Flowable<Resource<ResultType>> =
        loadFromDb().firstElement()
            // A database read that fails for want of a row finds nothing stored.
            .onErrorComplete { it is EmptyResultSetException }
            .flatMapPublisher { stored ->
                if (shouldFetch(stored)) {
                    fetchFromNetwork(stored)
                } else {
                    Timber.d("$logTag: the stored copy is up to date")
                    loadFromDb().map { Resource.success(it) }
                }
            }
            .switchIfEmpty(Flowable.defer { fetchFromNetwork(null) })
            .onErrorReturn { Resource.error(it) }

    private fun fetchFromNetwork(stored: ResultType?): Flowable<Resource<ResultType>> {
        Timber.d("$logTag: fetching from the backend")
        val answer = createCall().take(1).flatMap { response ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                saveCallResult(body).andThen(loadFromDb().map { Resource.success(it) })
            } else {
                Flowable.just(failure(stored, HttpException(response)))
            }
        }.onErrorReturn { failure(stored, it) }
        return Flowable.concat(Flowable.just(Resource.loading(stored)), answer)
    }

    private fun failure(stored: ResultType?, throwable: Throwable): Resource<ResultType> {
        Timber.d(throwable, "$logTag: the backend call failed")
        return Resource(Status.ERROR, stored, throwable.message, throwable)
    }
}
