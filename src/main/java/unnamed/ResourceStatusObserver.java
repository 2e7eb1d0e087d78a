/*
 * Observer that stores each emitted item as a SUCCESS Resource2 in LiveData. On error, it maps the
 * throwable through the supplied ErrorMapper to a GenericErrorResponse and stores that response
 * together with its type. It uses setValue, so its events must arrive on the main thread.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.pelderio.shared.facades.Status;
import io.reactivex.observers.DisposableObserver;

public final class ResourceStatusObserver<T> extends DisposableObserver<T> {

    private MutableLiveData<Resource2<T>> liveData;
    private ErrorMapper errorMapper;

    public ResourceStatusObserver(MutableLiveData<Resource2<T>> liveData, ErrorMapper errorMapper) {
        this.liveData = liveData;
        this.errorMapper = errorMapper;
    }

    @Override
    public final void onNext(T resource) {
        this.liveData.setValue(new Resource2<T>(Status.SUCCESS, resource, null, null));
    }

    @Override
    public final void onError(Throwable throwable) {
        // getType is called directly on the mapper's result, so the mapper must return a non-null
        // response for every throwable.
        GenericErrorResponse genericErrorResponse =  errorMapper.map(throwable);
        this.liveData.setValue(Resource2.error(genericErrorResponse.getType(), genericErrorResponse));
    }

    @Override
    public final void onComplete() {}
}
