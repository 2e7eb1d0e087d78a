// Stand-in for the bug-report SDK's InstabugCore: the features' states and the SDK's plugins. Before
// the SDK is built (Instabug.Builder.build) every feature is disabled and unavailable and there are
// no plugins; once built, the features keep the SDK's defaults (all enabled but white labeling) and
// each plugin class asked for has one instance.
package com.instabug.library.core;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;

import java.util.HashMap;
import java.util.Map;

public class InstabugCore {

    private static final Map<Class<?>, Object> plugins = new HashMap<>();

    public static Feature.State getFeatureState(Feature feature) {
        if (Instabug.getApplicationContext() == null || feature == Feature.WHITE_LABELING) {
            return Feature.State.DISABLED;
        }
        return Feature.State.ENABLED;
    }

    public static boolean isFeatureAvailable(Feature feature) {
        return Instabug.getApplicationContext() != null;
    }

    public static synchronized <P> P getXPlugin(Class<P> pluginClass) {
        if (Instabug.getApplicationContext() == null) {
            return null;
        }
        Object plugin = plugins.get(pluginClass);
        if (plugin == null) {
            try {
                plugin = pluginClass.newInstance();
            } catch (Exception e) {
                return null;
            }
            plugins.put(pluginClass, plugin);
        }
        return pluginClass.cast(plugin);
    }
}
