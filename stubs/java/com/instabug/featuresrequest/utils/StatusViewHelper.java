// Stand-in for the bug-report SDK's feature-request status label (obfuscated in the SDK; named as
// the tree names it): the name of a request's status in its colour.
package com.instabug.featuresrequest.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public final class StatusViewHelper {

    /** The SDK's request statuses, by their number on the server. */
    private static final String[] STATUSES = {"Open", "Planned", "In progress", "Completed", "Maybe later"};

    private StatusViewHelper() {
    }

    public static void setStatus(int status, String colorCode, TextView view, Context context) {
        view.setText(status >= 0 && status < STATUSES.length ? STATUSES[status] : "");
        view.setTextColor(Color.parseColor(colorCode));
    }
}
