// Stand-in for the bug-report SDK's InstabugCustomTextPlaceHolder: the keys of the texts an app may
// replace on the SDK's screens (the app replaces none).
package com.instabug.library;

public class InstabugCustomTextPlaceHolder {

    public enum Key {
        INVOCATION_HEADER,
        REPORT_SUCCESSFULLY_SENT,
        START_CHATS,
        SUCCESS_DIALOG_HEADER,
        SURVEYS_WELCOME_SCREEN_BUTTON,
        SURVEYS_WELCOME_SCREEN_SUBTITLE,
        SURVEYS_WELCOME_SCREEN_TITLE
    }
}
