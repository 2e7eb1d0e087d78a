package com.accenture.myrenault.activities.signup;

import androidx.lifecycle.Lifecycle;

import unnamed.kj;
import unnamed.kn;
import unnamed.kt;

/**
 * Forwards lifecycle events to the presenter: ON_RESUME goes to onViewAttached and ON_PAUSE to
 * onViewDetached.
 */
public class SignUpActivityPresenter_LifecycleAdapter implements kj {
    final SignUpActivityPresenter presenter;

    SignUpActivityPresenter_LifecycleAdapter(SignUpActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(kn owner, Lifecycle.Event event, boolean onAny, kt logger) {
        boolean hasLogger = logger != null;
        // The presenter has no handler for every event, so calls made for that pass are ignored.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            // With a non-null logger, the call only happens when logger.b accepts it.
            if (!hasLogger || logger.b("onViewAttached", 2)) {
                presenter.onViewAttached(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.b("onViewDetached", 1)) {
                presenter.onViewDetached();
            }
            return;
        }
    }
}
