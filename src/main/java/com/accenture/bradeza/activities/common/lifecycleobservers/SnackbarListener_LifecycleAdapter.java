package com.accenture.bradeza.activities.common.lifecycleobservers;

import androidx.lifecycle.Lifecycle;

import unnamed.GeneratedLifecycleAdapter;
import unnamed.LifecycleHost;
import unnamed.MethodCallHelper;

public class SnackbarListener_LifecycleAdapter implements GeneratedLifecycleAdapter {

    final SnackbarListener listener;

    SnackbarListener_LifecycleAdapter(SnackbarListener listener) {
        this.listener = listener;
    }

    @Override
    public final void callMethods(LifecycleHost owner, Lifecycle.Event event, boolean onAny, MethodCallHelper helper) {

        boolean hasLogger = helper != null;

        if (onAny)
            return;

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || helper.approveCall("onStart", 1)) {
                listener.onStart();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || helper.approveCall("onStop", 1)) {
                listener.onStop();
            }
            return;
        }
    }
}
