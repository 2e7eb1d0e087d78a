// Stand-in for the bug-report SDK's InstabugInternalTrackingDelegate: it follows the app's
// activities to know the one in front, and receives the touches the SDK records as user steps.
// It starts following when first asked for, which Instabug.Builder.build does. The user steps
// are not recorded (they only go to the SDK's server).
package com.instabug.library.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.instabug.library.Instabug;

import java.lang.ref.WeakReference;

public class InstabugInternalTrackingDelegate {

    private static InstabugInternalTrackingDelegate instance;

    private volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private InstabugInternalTrackingDelegate() {
        Context context = Instabug.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = new WeakReference<>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (currentActivity.get() == activity) {
                        currentActivity = new WeakReference<>(null);
                    }
                }
            });
        }
    }

    public static synchronized InstabugInternalTrackingDelegate getInstance() {
        if (instance == null) {
            instance = new InstabugInternalTrackingDelegate();
        }
        return instance;
    }

    /** The activity last resumed and not yet destroyed, or null. */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void trackTouchEvent(MotionEvent motionEvent, Activity activity) {
    }
}
