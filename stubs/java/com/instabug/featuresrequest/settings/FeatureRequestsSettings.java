// Stand-in for the bug-report SDK's feature-request settings (obfuscated in the SDK; named as the
// tree names it): whether the list is first read from the SDK's cache.
package com.instabug.featuresrequest.settings;

public final class FeatureRequestsSettings {

    private FeatureRequestsSettings() {
    }

    public static boolean isLoadFromCache() {
        return true;
    }
}
