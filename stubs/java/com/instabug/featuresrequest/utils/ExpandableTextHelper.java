// Stand-in for the bug-report SDK's expandable comment text (obfuscated in the SDK; named as the
// tree names it): the SDK cuts long comments behind a "more"/"less" link. The stand-in shows the
// whole comment, so the link and the toggle are never needed.
package com.instabug.featuresrequest.utils;

import android.widget.TextView;

public final class ExpandableTextHelper {

    private ExpandableTextHelper() {
    }

    public static void setText(TextView view, String text, String more, String less, boolean expanded,
            Runnable onToggle) {
        view.setText(text);
    }
}
