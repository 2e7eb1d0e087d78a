// Stand-in for the bug-report SDK's WelcomeMessage: the states of the welcome message it shows new
// users (the message itself is not rebuilt).
package com.instabug.library.ui.onboarding;

public class WelcomeMessage {

    public enum State {
        BETA,
        DISABLED
    }
}
