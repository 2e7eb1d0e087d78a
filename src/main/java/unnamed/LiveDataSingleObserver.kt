package unnamed

import androidx.lifecycle.MutableLiveData
import com.pelderio.shared.facades.Status
import io.reactivex.observers.DisposableSingleObserver

/**
 * Posts the outcome of a Single to [liveData]: its value as a success, or its failure as an error
 * shown the way [errorAdapter] says.
 */
class LiveDataSingleObserver<T>(
    private val liveData: MutableLiveData<Resource2<T>>,
    private val errorAdapter: ErrorAdapter
) : DisposableSingleObserver<T>() {

    override fun onSuccess(t: T) {
        liveData.postValue(Resource2(Status.SUCCESS, t, null, null))
    }

    override fun onError(e: Throwable) {
        liveData.postValue(Resource2(Status.ERROR, null, e.message, null, e, errorAdapter.handleError(e)))
    }
}
