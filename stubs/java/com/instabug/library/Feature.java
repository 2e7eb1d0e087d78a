// Stand-in for the bug-report SDK's Feature: the SDK features whose state InstabugCore reports, and
// their states.
package com.instabug.library;

public enum Feature {
    IN_APP_MESSAGING,
    SESSION_PROFILER,
    SURVEYS,
    WHITE_LABELING;

    public enum State {
        ENABLED,
        DISABLED
    }
}
