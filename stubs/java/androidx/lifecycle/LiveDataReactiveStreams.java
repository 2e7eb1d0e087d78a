// Stand-in for lifecycle-reactivestreams' LiveDataReactiveStreams (2.x API): turns a Reactive
// Streams Publisher into a LiveData that is subscribed to while it has active observers.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /**
     * Returns a LiveData that subscribes to {@code publisher} when it gets its first active
     * observer and cancels the subscription when the last one goes inactive; the next activation
     * subscribes again. Each item becomes the LiveData's value (set at once on the main thread,
     * posted from other threads). Completion leaves the last value in place. An error can't be
     * held by a LiveData: it is rethrown on the main thread.
     */
    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        if (publisher == null) {
            throw new NullPointerException("publisher is null");
        }
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {

        private final Publisher<T> publisher;
        /** The subscriber of the current activation, or null while inactive or after the end. */
        final AtomicReference<ActiveSubscriber> current = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            ActiveSubscriber subscriber = new ActiveSubscriber();
            current.set(subscriber);
            publisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            ActiveSubscriber subscriber = current.getAndSet(null);
            if (subscriber != null) {
                subscriber.cancel();
            }
        }

        final class ActiveSubscriber implements Subscriber<T> {

            private final AtomicReference<Subscription> subscription = new AtomicReference<>();
            private volatile boolean cancelled;

            @Override
            public void onSubscribe(Subscription s) {
                if (cancelled || !subscription.compareAndSet(null, s)) {
                    s.cancel();
                    return;
                }
                s.request(Long.MAX_VALUE);
                // onInactive may have run between the two checks above.
                if (cancelled) {
                    s.cancel();
                }
            }

            @Override
            public void onNext(T item) {
                if (cancelled || current.get() != this) {
                    return;
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    setValue(item);
                } else {
                    postValue(item);
                }
            }

            @Override
            public void onError(final Throwable error) {
                current.compareAndSet(this, null);
                if (cancelled) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException("LiveData's publisher failed", error);
                    }
                });
            }

            @Override
            public void onComplete() {
                current.compareAndSet(this, null);
            }

            void cancel() {
                cancelled = true;
                Subscription s = subscription.get();
                if (s != null) {
                    s.cancel();
                }
            }
        }
    }
}
