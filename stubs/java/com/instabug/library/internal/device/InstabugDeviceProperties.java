// Stand-in for the bug-report SDK's InstabugDeviceProperties: what kind of device runs the app.
package com.instabug.library.internal.device;

import android.content.Context;

public class InstabugDeviceProperties {

    /** A tablet is a device whose smallest screen width is 600dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
