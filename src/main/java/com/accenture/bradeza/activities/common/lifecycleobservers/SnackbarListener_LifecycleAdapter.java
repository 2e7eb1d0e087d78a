/*
 * Dispatches lifecycle events to a SnackbarListener: ON_START calls onStart, ON_STOP calls onStop,
 * and every other event does nothing, including the catch-all pass. When a MethodCallsLogger is
 * supplied, each call runs only if the logger approves it.
 */
package com.accenture.bradeza.activities.common.lifecycleobservers;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SnackbarListener_LifecycleAdapter implements GeneratedAdapter {

    final SnackbarListener listener;

    SnackbarListener_LifecycleAdapter(SnackbarListener listener) {
        this.listener = listener;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger helper) {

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
