// Stand-in for the bug-report SDK's survey swipe handler (obfuscated in the SDK; named as the tree
// names it): in the SDK a survey card follows the finger and a long enough swipe dismisses it. The
// SDK's screens are not rebuilt, so the stand-in moves nothing and never dismisses.
package com.instabug.survey.ui;

import android.view.MotionEvent;
import android.view.View;

public final class TouchHelper {

    private TouchHelper() {
    }

    public static void handle(View view, MotionEvent event, boolean canDismiss, boolean canSwipe, Listener listener) {
    }

    public interface Listener {
        void onDismissed();
    }
}
