// Stand-in for the bug-report SDK's intent factory for its bug-report screen (obfuscated in the
// SDK; named as the tree names it).
package com.instabug.bug;

import android.content.Context;
import android.content.Intent;

import com.instabug.bug.view.BugReportingActivity;

public final class ScreenshotIntentFactory {

    private ScreenshotIntentFactory() {
    }

    /** Opens the bug-report screen, from any context. */
    public static Intent createIntent(Context context) {
        return new Intent(context, BugReportingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
