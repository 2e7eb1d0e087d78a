// Stand-in for the bug-report SDK's screenshot capture entry point (its embedded InstaCapture
// library, obfuscated in the SDK; named as the tree names it): the activity to capture and the
// provider that draws it.
package com.instabug.library.instacapture;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ScreenshotManager {

    public ScreenshotProvider provider;
    public final ActivityHolder activityHolder;

    private ScreenshotManager(Activity activity) {
        activityHolder = new ActivityHolder(activity);
    }

    public static ScreenshotManager forActivity(Activity activity) {
        return new ScreenshotManager(activity);
    }

    public ScreenshotProvider createProvider() {
        return new ScreenshotProvider();
    }

    /** The captured activity, held weakly. */
    public static class ActivityHolder {

        private final WeakReference<Activity> activity;

        ActivityHolder(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        public Activity getActivity() {
            Activity current = activity.get();
            return current == null || current.isFinishing() ? null : current;
        }
    }

    /** Draws an activity's window into a bitmap. */
    public static class ScreenshotProvider {
    }
}
