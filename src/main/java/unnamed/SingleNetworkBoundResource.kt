package unnamed

import androidx.room.EmptyResultSetException
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * The one-answer form of [NetworkBoundResource]: the stored copy is read (an [initObject] when the
 * database has none), the backend is called when [shouldFetch] finds it stale, its answer saved
 * by [saveCallResult] and read back. The result is a [Resource]; a failed call is an error that
 * keeps the stored copy, if there was one, as its data.
 */
abstract class SingleNetworkBoundResource<ResultType : Any, RequestType : Any> {

    abstract fun loadFromDb(): Single<ResultType>

    /** What stands for the data while the database has none. */
    abstract fun initObject(): ResultType

    abstract fun shouldFetch(data: ResultType): Boolean

    abstract fun createCall(): Single<Response<RequestType>>

    abstract fun saveCallResult(request: RequestType): Completable

    fun asSingle(): Single<Resource<ResultType>> =
        loadFromDb()
            .map { Stored(it, true) }
            .onErrorResumeNext { error: Throwable ->
                if (error is EmptyResultSetException) Single.fromCallable { Stored(initObject(), false) }
                else Single.error(error)
            }
            .flatMap { stored ->
                if (shouldFetch(stored.data)) fetchFromNetwork(stored.data.takeIf { stored.fromDb })
                else Single.just(Resource.success(stored.data))
            }

    private fun fetchFromNetwork(stored: ResultType?): Single<Resource<ResultType>> =
        createCall().flatMap { response ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                saveCallResult(body).andThen(loadFromDb()).map { Resource.success(it) }
            } else {
                Single.just(failure(stored, HttpException(response)))
            }
        }.onErrorReturn { failure(stored, it) }

    private fun failure(stored: ResultType?, throwable: Throwable): Resource<ResultType> =
        Resource(Status.ERROR, stored, throwable.message, throwable)

    private class Stored<T>(val data: T, val fromDb: Boolean)
}
