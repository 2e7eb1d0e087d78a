// Stand-in for the bug-report SDK's Session model: the states a session goes through.
package com.instabug.library.model;

public class Session {

    public enum SessionState {
        START,
        FINISH
    }
}
