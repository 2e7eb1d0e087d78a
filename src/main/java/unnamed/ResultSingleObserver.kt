package unnamed

import androidx.lifecycle.MutableLiveData
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import io.reactivex.observers.DisposableSingleObserver

internal class ResultSingleObserver<T : Any>(
    val result: MutableLiveData<Resource<T>>,
    private val genericErrorConverter: ErrorConverter<T>,
    private val fallback: (() -> T)? = null,
) : DisposableSingleObserver<T>() {
    /**
     * Post the success result to the Live Data
     */
    public override fun onSuccess(t: T) = result.postValue(Resource.success(t))

    /**
     * Post the error result to the Live Data
     * Display what the [genericErrorConverter] returns, carrying the [fallback] data
     */
    public override fun onError(e: Throwable) {
        // The fallback becomes the error's data, so observers get data and error together. Without
        // a fallback the data is null.
        val fallbackData = fallback?.invoke()
        val error = genericErrorConverter.convertError(e)
        result.postValue(Resource(Status.ERROR, fallbackData, error.message, error.throwable, error.type))
    }
}
