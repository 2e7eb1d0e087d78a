// Stand-in for the bug-report SDK's InstabugChat: opening its chats screens. The chat screens and
// the chat server are not rebuilt: these open nothing.
package com.instabug.chat;

import com.instabug.library.util.InstabugSDKLogger;

public class InstabugChat {

    public static void openNewChat() {
        InstabugSDKLogger.d(InstabugChat.class, "openNewChat: the chat screens are not part of this build");
    }

    public static void showChats() {
        InstabugSDKLogger.d(InstabugChat.class, "showChats: the chat screens are not part of this build");
    }
}
