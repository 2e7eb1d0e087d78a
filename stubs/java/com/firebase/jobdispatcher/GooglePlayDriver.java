// Stand-in for Firebase JobDispatcher's GooglePlayDriver (0.8.x API): the driver backed by Google
// Play services' scheduler, which this build cannot reach.
package com.firebase.jobdispatcher;

import android.content.Context;

/**
 * The app only creates a dispatcher and cancels all jobs when it terminates; it never schedules a
 * job, and this stand-in offers no way to schedule one. So there is never a job held by Play
 * services for this app, and {@link #cancelAll()} has nothing to cancel.
 */
public final class GooglePlayDriver implements Driver {

    public GooglePlayDriver(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    /** Returns at once: no job can have been scheduled through this driver (see the class comment). */
    @Override
    public void cancelAll() {
    }
}
