// Stand-in for the bug-report SDK's DisplayUtils: the display's size.
package com.instabug.library.util;

import android.content.Context;

public class DisplayUtils {

    public static int getDisplayHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
