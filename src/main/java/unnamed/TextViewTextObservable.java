/*
 * Turns a TextView's text changes into an Rx stream. Each subscriber gets its own TextWatcher that
 * forwards every change, and disposing the subscription removes that watcher. Through
 * InitialValueObservable, the current text is also emitted right after the watcher is attached.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class TextViewTextObservable extends InitialValueObservable<CharSequence> {
    private final TextView textView;

    TextViewTextObservable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void listen(Observer<? super CharSequence> observer) {
        TextChangeObserver disposable = new TextChangeObserver(textView, observer);
        // onSubscribe runs before the watcher is registered, so the observer holds the disposable
        // before any change event can reach it.
        observer.onSubscribe(disposable);
        textView.addTextChangedListener(disposable);
    }

    @Override
    public final CharSequence getInitialValue() {
        return textView.getText();
    }

    static final class TextChangeObserver extends MainThreadDisposable implements TextWatcher {
        private final TextView textView;
        private final Observer<? super CharSequence> observer;

        TextChangeObserver(TextView textView, Observer<? super CharSequence> observer) {
            this.textView = textView;
            this.observer = observer;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            // Drops changes that arrive after disposal but before onDispose has removed the
            // watcher.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }

        @Override
        public final void onDispose() {
            // MainThreadDisposable runs this on the main thread, even when dispose is called from
            // another thread.
            textView.removeTextChangedListener(this);
        }
    }
}
