/*
 * Routes the observed owner's lifecycle events to the sign-in view model. A start event calls
 * onViewAttached with the owner, and a stop event calls onViewDetached. If a MethodCallsLogger is
 * given, each call runs only when the logger approves it for that method name.
 */
package com.accenture.bradeza.features.signin;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;
import com.accenture.myrenault.features.signin.SignInViewModel;

/**
 * Generated adapter that forwards the start and stop lifecycle events to {@link SignInViewModel}.
 */
public class SignInViewModel_LifecycleAdapter implements GeneratedAdapter {
    final SignInViewModel viewModel;

    SignInViewModel_LifecycleAdapter(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny return at once, because no method here is bound to every event; all
        // other events fall through and do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onViewAttached", 2)) {
                viewModel.onViewAttached(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onViewDetached", 1)) {
                viewModel.onViewDetached();
            }
            return;
        }
    }
}
