// Stand-in for the bug-report SDK's ChatPlugin: the chats plugin of the SDK and its state (the
// SDK's plugin states: 0 background, 1 foreground).
package com.instabug.chat;

public class ChatPlugin {

    private volatile int state;

    public void setState(int state) {
        this.state = state;
    }
}
