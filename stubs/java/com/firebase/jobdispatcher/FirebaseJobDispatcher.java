// Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher (0.8.x API): the entry point that
// forwards job requests to its Driver.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        if (driver == null) {
            throw new IllegalArgumentException("driver is null");
        }
        this.driver = driver;
    }

    /** Cancels every job scheduled through this dispatcher's driver. */
    public void cancelAll() {
        driver.cancelAll();
    }
}
