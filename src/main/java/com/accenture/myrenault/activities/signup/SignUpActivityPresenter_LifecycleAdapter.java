/*
 * Dispatches lifecycle events to SignUpActivityPresenter without reflection: ON_RESUME calls
 * onViewAttached with the owner, and ON_PAUSE calls onViewDetached. Other events and the on-any
 * pass do nothing. When a MethodCallsLogger is given, each call runs only if the logger approves
 * it.
 */
package com.accenture.myrenault.activities.signup;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SignUpActivityPresenter_LifecycleAdapter implements GeneratedAdapter {
    final SignUpActivityPresenter presenter;

    SignUpActivityPresenter_LifecycleAdapter(SignUpActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onViewAttached", 2)) {
                presenter.onViewAttached(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onViewDetached", 1)) {
                presenter.onViewDetached();
            }
            return;
        }
    }
}
