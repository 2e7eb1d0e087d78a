/*
 * Maybe observer that feeds LiveData. A success value becomes a success Resource through setValue,
 * while errors go through the ErrorConverter and are posted. An empty Maybe completes without
 * changing the LiveData.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.pelderio.shared.facades.Resource;
import io.reactivex.observers.DisposableMaybeObserver;

public final class SingleResourceObserver<T> extends DisposableMaybeObserver<T> {
    private final MutableLiveData<Resource<T>> liveData;
    private ErrorConverter<T> errorConverter;

    public SingleResourceObserver(MutableLiveData<Resource<T>> liveData, ErrorConverter<T> errorConverter) {
        this.liveData = liveData;
        this.errorConverter = errorConverter;
    }

    @Override
    public final void onSuccess(T resource) {
        this.liveData.setValue(Resource.success(resource));
    }

    @Override
    public final void onError(Throwable e) {
        // Unlike setValue in onSuccess, postValue may run off the main thread, and the converted
        // Resource reaches observers later on the main thread.
        this.liveData.postValue(errorConverter.convertError(e));
    }

    @Override
    public final void onComplete() {}
}
