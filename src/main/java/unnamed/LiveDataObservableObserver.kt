package unnamed

import androidx.lifecycle.MutableLiveData
import com.pelderio.shared.facades.Status
import io.reactivex.observers.DisposableObserver

/**
 * Posts each value of an Observable to [liveData] as a success, and its failure as an error shown
 * the way [errorAdapter] says. Completion posts nothing, so the last value stays.
 */
class LiveDataObservableObserver<T>(
    private val liveData: MutableLiveData<Resource2<T>>,
    private val errorAdapter: ErrorAdapter
) : DisposableObserver<T>() {

    override fun onNext(t: T) {
        liveData.postValue(Resource2(Status.SUCCESS, t, null, null))
    }

    override fun onError(e: Throwable) {
        liveData.postValue(Resource2(Status.ERROR, null, e.message, null, e, errorAdapter.handleError(e)))
    }

    override fun onComplete() = Unit
}
