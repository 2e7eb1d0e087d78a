/*
 * Lifecycle adapter that calls clear() on its RefreshManager when the owner reaches ON_DESTROY.
 * Every other event is ignored, as is any dispatch flagged onAnyCalled.
 */
package com.accenture.bradeza.ui.refresh;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RefreshManager_LifecycleAdapter implements GeneratedAdapter{

    final RefreshManager refreshManager;

    RefreshManager_LifecycleAdapter(RefreshManager receiver) {
        this.refreshManager = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                                     boolean onAnyCalled, MethodCallsLogger helper) {
        // With a logger present, approveCall lets clear run only once per name and call kind, so a
        // repeated dispatch does not clear twice. Without a logger the call always goes through.
        boolean hasLogger = helper != null;
        if (onAnyCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || helper.approveCall("clear", 1)) {
                this.refreshManager.clear();
                return;
            }
        }
    }
}
