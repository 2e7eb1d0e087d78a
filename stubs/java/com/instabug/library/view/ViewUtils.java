// Stand-in for the bug-report SDK's ViewUtils: dimension conversion.
package com.instabug.library.view;

import android.content.Context;

public class ViewUtils {

    public static int convertDpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
