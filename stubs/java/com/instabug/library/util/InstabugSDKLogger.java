// Stand-in for the bug-report SDK's InstabugSDKLogger: its log lines, to the platform log under the
// tag "Instabug - <caller's class>" (the caller passes its class or itself).
package com.instabug.library.util;

import android.util.Log;

public class InstabugSDKLogger {

    public static void v(Object caller, String message) {
        Log.v(tag(caller), String.valueOf(message));
    }

    public static void d(Object caller, String message) {
        Log.d(tag(caller), String.valueOf(message));
    }

    public static void w(Object caller, String message) {
        Log.w(tag(caller), String.valueOf(message));
    }

    public static void e(Object caller, String message) {
        Log.e(tag(caller), String.valueOf(message));
    }

    public static void e(Object caller, String message, Throwable throwable) {
        Log.e(tag(caller), String.valueOf(message), throwable);
    }

    private static String tag(Object caller) {
        Class<?> type = caller instanceof Class ? (Class<?>) caller : caller == null ? null : caller.getClass();
        String name = type == null ? "null" : type.getSimpleName().isEmpty() ? type.getName() : type.getSimpleName();
        return "Instabug - " + name;
    }
}
