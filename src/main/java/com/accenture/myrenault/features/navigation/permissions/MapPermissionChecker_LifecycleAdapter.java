/*
 * Relays lifecycle events from an owner to a MapPermissionChecker. The lifecycle runtime calls
 * callMethods once per event, and only ON_PAUSE and ON_RESUME lead to a checker call; every other
 * event, and each onAny pass, does nothing.
 */
package com.accenture.myrenault.features.navigation.permissions;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MapPermissionChecker_LifecycleAdapter implements GeneratedAdapter {

    final MapPermissionChecker permissionChecker;

    MapPermissionChecker_LifecycleAdapter(MapPermissionChecker permissionChecker) {
        this.permissionChecker = permissionChecker;
    }

    // Forwards pause/resume events to the checker, unless the helper already handled the call
    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger helper) {
        boolean hasLogger = helper != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // Without a helper the checker is always called; with one, approveCall with the method
            // name and call type 1 decides whether it runs.
            if (!hasLogger || helper.approveCall("onPause", 1)) {
                permissionChecker.onPause();
            }
            return;
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || helper.approveCall("onResume", 1)) {
                permissionChecker.onResume();
            }
            return;
        }
    }
}
