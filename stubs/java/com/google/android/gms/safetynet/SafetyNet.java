// Stands in for Google Play services' SafetyNet entry point (play-services-safetynet is not served):
// the client it gives is the plain device-integrity stand-in below.
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
