// Stand-in for the bug-report SDK's screenshot result observer (the anonymous class that the tree
// names ScreenshotManager$1): hands the captured bitmap or the failure to the listener.
package com.instabug.library.instacapture;

import android.graphics.Bitmap;

import io.reactivex.observers.DisposableObserver;

public class ScreenshotManager$1 extends DisposableObserver<Object> {

    private final ScreenshotManager manager;
    private final ScreenshotListener listener;

    public ScreenshotManager$1(ScreenshotManager manager, ScreenshotListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onNext(Object bitmap) {
        listener.onCaptured((Bitmap) bitmap);
    }

    @Override
    public void onError(Throwable error) {
        listener.onFailed(error);
    }

    @Override
    public void onComplete() {
    }
}
