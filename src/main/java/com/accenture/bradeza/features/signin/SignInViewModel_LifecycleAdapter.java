package com.accenture.bradeza.features.signin;

import androidx.lifecycle.Lifecycle;

import unnamed.kj;
import unnamed.kn;
import unnamed.kt;

/**
 * Generated adapter that forwards the start and stop lifecycle events to {@link SignInViewModel}.
 */
public class SignInViewModel_LifecycleAdapter implements kj {
    final SignInViewModel viewModel;

    SignInViewModel_LifecycleAdapter(SignInViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(kn owner, Lifecycle.Event event, boolean onAny, kt logger) {
        boolean hasLogger = logger != null;
        // Calls flagged as on-any are ignored; only the specific start and stop events reach the
        // view model.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, its b check gates each call; without one, every event goes through.
            if (!hasLogger || logger.b("onViewAttached", 2)) {
                viewModel.onViewAttached(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.b("onViewDetached", 1)) {
                viewModel.onViewDetached();
            }
            return;
        }
    }
}
