// Stand-in for the bug-report SDK's feature state holder (obfuscated in the SDK; named as the tree
// names it): the state of each SDK feature, as InstabugCore reports it.
package com.instabug.library;

import com.instabug.library.core.InstabugCore;

public class FeatureStateManager {

    private static FeatureStateManager instance;

    public static synchronized FeatureStateManager getInstance() {
        if (instance == null) {
            instance = new FeatureStateManager();
        }
        return instance;
    }

    public Feature.State getFeatureState(Feature feature) {
        return InstabugCore.getFeatureState(feature);
    }
}
