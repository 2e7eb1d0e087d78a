// Stand-in for the bug-report SDK's BasePresenter: a presenter that holds its view weakly.
package com.instabug.library.core.ui;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseContract.View> {

    public WeakReference<V> view;

    public BasePresenter(V view) {
        this.view = new WeakReference<>(view);
    }
}
