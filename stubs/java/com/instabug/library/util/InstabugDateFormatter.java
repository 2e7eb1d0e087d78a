// Stand-in for the bug-report SDK's InstabugDateFormatter: the SDK's time stamps.
package com.instabug.library.util;

public class InstabugDateFormatter {

    /** Now, in milliseconds since the epoch (UTC). */
    public static long getCurrentUTCTimeStampInMiliSeconds() {
        return System.currentTimeMillis();
    }
}
