package unnamed

import androidx.lifecycle.MutableLiveData
import com.pelderio.shared.facades.Resource
import io.reactivex.observers.DisposableObserver

/**
 * Default result observer that propagates response to a [LiveData]
 */
internal class ResultObserver<T : Any>(
    val result: MutableLiveData<Resource<T>>,
    private val genericErrorConverter: ErrorConverter<T>
) :
    DisposableObserver<T>() {
    /**
     * Post the success result to the Live Data
     */
    public override fun onNext(t: T) = result.postValue(Resource.success(t))

    /**
     * Post the error result to the Live Data
     * Just display what the [genericErrorConverter] returns
     */
    public override fun onError(e: Throwable) =
        result.postValue(genericErrorConverter.convertError(e))

    /**
     * Completion posts nothing, so the LiveData keeps the last success or error value.
     */
    public override fun onComplete() = Unit

}
