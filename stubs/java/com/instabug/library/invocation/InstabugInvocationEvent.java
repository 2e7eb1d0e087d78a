// Stand-in for the bug-report SDK's InstabugInvocationEvent: the gestures that open the SDK.
package com.instabug.library.invocation;

public enum InstabugInvocationEvent {
    SHAKE,
    SCREENSHOT,
    SCREENSHOT_GESTURE,
    TWO_FINGER_SWIPE_LEFT,
    FLOATING_BUTTON
}
