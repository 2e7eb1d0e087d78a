package com.accenture.bradeza.ui.refresh;

import androidx.lifecycle.Lifecycle;

import unnamed.GeneratedLifecycleAdapter;
import unnamed.LifecycleSource;
import unnamed.MethodCallHelper;

/**
 * Calls RefreshManager.clear() when the lifecycle reaches ON_DESTROY. Other events are ignored.
 */
public class RefreshManager_LifecycleAdapter implements GeneratedLifecycleAdapter{

    final RefreshManager refreshManager;

    RefreshManager_LifecycleAdapter(RefreshManager receiver) {
        this.refreshManager = receiver;
    }

    @Override
    public final void onStateChanged(LifecycleSource owner, Lifecycle.Event event,
                                     boolean onAnyCalled, MethodCallHelper helper) {
        boolean hasLogger = helper != null;
        // When onAnyCalled is set, this adapter does nothing.
        if (onAnyCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With no helper, clear runs directly. With a helper, clear runs only if the helper
            // approves the call.
            if (!hasLogger || helper.approveCall("clear", 1)) {
                this.refreshManager.clear();
                return;
            }
        }
    }
}
