/*
 * Single observer that posts either the success value or an error Resource to LiveData. postValue
 * may be called from any thread and delivers on the main thread; when several posts happen before
 * delivery, only the last one is seen.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.pelderio.shared.facades.Resource;
import io.reactivex.observers.DisposableSingleObserver;

public final class ResourceSingleObserver<T> extends DisposableSingleObserver<T> {
    
    protected MutableLiveData<Resource<T>> liveData;

    public ResourceSingleObserver(MutableLiveData<Resource<T>> liveData) {
        this.liveData = liveData;
    }
    @Override
    public final void onSuccess(T resource) {
        this.liveData.postValue(Resource.success(resource));
    }

    @Override
    public final void onError(Throwable e) {
        // The error is reduced to e.toString(), so the exception object and its stack trace are
        // not kept, and the data part is null.
        this.liveData.postValue(Resource.<T>error(e.toString(), null));
    }
}
