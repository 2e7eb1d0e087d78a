// Stand-in for the bug-report SDK's session-profiler ConnectivityState: one sample of the device's
// network ("WIFI", "MOBILE"..., the platform's type name, or "no_connection").
package com.instabug.library.sessionprofiler.model.timeline;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityState {

    private final String name;

    private ConnectivityState(String name) {
        this.name = name;
    }

    public static ConnectivityState getNetworkState(Context context) {
        ConnectivityManager connectivity = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new ConnectivityState("no_connection");
        }
        return new ConnectivityState(info.getTypeName());
    }
}
