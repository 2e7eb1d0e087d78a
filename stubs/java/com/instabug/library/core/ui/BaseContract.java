// Stand-in for the bug-report SDK's BaseContract: the presenter and view sides of its screens' MVP
// contracts; a view gives its presenter the Android object it lives in (fragment or activity).
package com.instabug.library.core.ui;

public class BaseContract {

    public interface Presenter {
    }

    public interface View<V> {
        V getViewContext();
    }
}
