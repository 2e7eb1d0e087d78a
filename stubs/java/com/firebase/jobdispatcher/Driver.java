// Stand-in for Firebase JobDispatcher's Driver (0.8.x API): the back end a FirebaseJobDispatcher
// hands its requests to.
package com.firebase.jobdispatcher;

public interface Driver {

    /** Cancels every job this app scheduled through the driver. */
    void cancelAll();
}
