package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * An {@link Observable} which emits an initial value on subscribe.
 *
 */
public abstract class InitialValueObservable<T> extends Observable<T> {

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // The listener is attached before the initial value is sent, so a change in between is not
        // lost. The observer may then receive the same text twice.
        listen(observer);
        observer.onNext(getInitialValue());
    }

    /**
     * Perform the subscription side-effects (i.e. adding a listener.)
     */
    protected abstract void listen(Observer<? super T> observer);

    /**
     * Retrieve the current value of the subject
     */
    protected abstract T getInitialValue();

    /**
     * An Observable that emits only later changes, without the initial value.
     */
    public final Observable<T> skipInitialValue() {
        return new HiddenObservable();
    }

    /**
     * The Observable behind {@link #hide()}.
     */
    final class HiddenObservable extends Observable<T> {

        @Override
        public void subscribeActual(Observer<? super T> s) {
            listen(s);
        }
    }
}
