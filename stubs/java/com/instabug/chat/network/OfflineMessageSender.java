// Stand-in for the bug-report SDK's offline chat message sender (obfuscated in the SDK; named as the
// tree names it): sends the chat messages written while offline. The SDK's server is not rebuilt,
// so the messages stay in the offline cache.
package com.instabug.chat.network;

import android.content.Context;

import com.instabug.chat.model.Message;

import java.util.List;

public class OfflineMessageSender {

    private final Context context;

    public OfflineMessageSender(Context context) {
        this.context = context;
    }

    public void prepare() {
    }

    public void sendOfflineMessages(List<Message> messages) {
    }
}
