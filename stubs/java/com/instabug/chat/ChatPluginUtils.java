// Stand-in for the bug-report SDK's chat plugin helper (obfuscated in the SDK; named as the tree
// names it): refreshes what the chat plugin shows after a session state change. The stand-in shows
// no chat screens, so there is nothing to refresh.
package com.instabug.chat;

import android.content.Context;

public final class ChatPluginUtils {

    private ChatPluginUtils() {
    }

    public static void refresh(Context context) {
    }
}
