package unnamed;

import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import com.pelderio.shared.facades.Resource;
import io.reactivex.observers.DisposableObserver;

public final class ResourceObserver<T> extends DisposableObserver<T> {

    private MutableLiveData<Resource<T>> liveData;
    
    public ResourceObserver(MutableLiveData<Resource<T>> liveData) {
        this(liveData, false);
    }

    public ResourceObserver(MutableLiveData<Resource<T>> liveData, boolean withLoading) {
        this.liveData = liveData;
        if (withLoading) {
            // The loading state is set directly on the main thread, and posted from other
            // threads so it reaches observers asynchronously on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.liveData.setValue(Resource.<T>loading());
            } else {
                this.liveData.postValue(Resource.<T>loading());
            }
        }
    }

    @Override
    public final void onNext(T resource) {
        // setValue requires the main thread, so events must be delivered there.
        this.liveData.setValue(Resource.success(resource));
    }

    @Override
    public final void onError(Throwable e) {
        this.liveData.setValue(Resource.<T>error(e));
    }

    @Override
    public final void onComplete() {}
}
