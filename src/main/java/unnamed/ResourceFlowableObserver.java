/*
 * Subscriber that turns each Flowable item into a success Resource and an error into an error
 * Resource on the given LiveData. Completion emits nothing. setValue must be called on the main
 * thread, so the Flowable has to be observed there.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.pelderio.shared.facades.Resource;
import io.reactivex.subscribers.DisposableSubscriber;

public final class ResourceFlowableObserver<T> extends DisposableSubscriber<T> {
    private MutableLiveData<Resource<T>> liveData;
    private ErrorMapper errorMapper;

    public ResourceFlowableObserver(MutableLiveData<Resource<T>> liveData) {
        this.liveData = liveData;
        errorMapper = new DefaultErrorMapper();
    }

    @Override
    public final void onNext(T t) {
        this.liveData.setValue(Resource.success(t));
    }

    @Override
    public final void onError(Throwable e) {
        this.liveData.setValue(Resource.<T>error(e));
    }

    @Override
    public final void onComplete() {}
}
