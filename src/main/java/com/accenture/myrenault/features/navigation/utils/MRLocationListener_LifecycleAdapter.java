/*
 * Ties an MRLocationListener to an owner's lifecycle. callMethods, invoked by the lifecycle
 * runtime for each event, calls connectListener on ON_RESUME and disconnectListener on ON_PAUSE,
 * so the connection follows the resumed state.
 */
package com.accenture.myrenault.features.navigation.utils;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MRLocationListener_LifecycleAdapter implements GeneratedAdapter {

    final MRLocationListener locationListener;

    MRLocationListener_LifecycleAdapter(MRLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    // Connects the listener on resume and disconnects it on pause
    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger helper) {
        boolean hasLogger = helper != null;
        // The onAny pass returns at once; each real event is matched against the two cases and
        // ignored otherwise.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || helper.approveCall("connectListener", 1)) {
                locationListener.connectListener();
            }
            return;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || helper.approveCall("disconnectListener", 1)) {
                locationListener.disconnectListener();
            }
            return;
        }
    }
}
