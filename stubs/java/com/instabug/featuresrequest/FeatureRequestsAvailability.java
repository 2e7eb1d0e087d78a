// Stand-in for the bug-report SDK's feature-request availability check (obfuscated in the SDK;
// named as the tree names it): whether the SDK has been started.
package com.instabug.featuresrequest;

import com.instabug.library.Instabug;

public final class FeatureRequestsAvailability {

    private FeatureRequestsAvailability() {
    }

    public static boolean isAvailable() {
        return Instabug.getApplicationContext() != null;
    }
}
