// Stand-in for the bug-report SDK's InstabugAppData: facts about the app that hosts the SDK.
package com.instabug.library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class InstabugAppData {

    private final Context context;

    public InstabugAppData(Context context) {
        this.context = context;
    }

    /** The app's label from its manifest, or null if it has none. */
    public String getAppName() {
        ApplicationInfo info = context.getApplicationInfo();
        if (info.labelRes == 0 && info.nonLocalizedLabel == null) {
            return null;
        }
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? null : label.toString();
    }
}
