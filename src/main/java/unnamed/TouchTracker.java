/*
 * Routes touch events both to the invocation manager, for two-finger swipe detection, and to the
 * internal tracking delegate. Both entry points forward an event to InvocationManager only while
 * TWO_FINGER_SWIPE_LEFT is among the current invocation events, and then pass it on to the
 * tracking delegate.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.invocation.InvocationManager;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.InstabugSDKLogger;

public class TouchTracker {
    public static void trackTouchEvent2(MotionEvent motionEvent, Activity activity) {
        // A null event is skipped entirely. The null test is repeated so that tracking still
        // happens when swipe invocation is off.
        if (motionEvent != null && hasTwoFingerSwipe()) {
            InstabugSDKLogger.d(TouchTracker.class, motionEvent.toString());
            InvocationManager.getInstance().handle(motionEvent);
        }

        if (motionEvent != null) {
            InstabugInternalTrackingDelegate.getInstance().trackTouchEvent(motionEvent, activity);
        }
    }

    public static void attachTouchListener(View view, Activity activity) {
        // setOnTouchListener replaces any listener already on the view; returning false leaves the
        // event unconsumed for the view's normal handling.
        view.setOnTouchListener((v, motionEvent) -> {
            if (hasTwoFingerSwipe()) {
                InvocationManager.getInstance().handle(motionEvent);
            }
            InstabugInternalTrackingDelegate.getInstance().trackTouchEvent(motionEvent, activity);

            //return false in order to keep the current touch flow;
            return false;
        });
    }

    /**
     * The current events are scanned on every touch, so enabling or disabling the swipe takes
     * effect on the next event.
     */
    private static boolean hasTwoFingerSwipe() {
        InstabugInvocationEvent[] instabugInvocationEvents = InvocationManager.getInstance().getCurrentInstabugInvocationEvents();
        for (InstabugInvocationEvent invocationEvent : instabugInvocationEvents) {
            if (invocationEvent == InstabugInvocationEvent.TWO_FINGER_SWIPE_LEFT) {
                return true;
            }
        }
        return false;
    }
}
