// Stand-in for the bug-report SDK's ChatsCacheManager: the chats and their messages kept on the
// device. The chat server is not rebuilt, so no chat or message comes in: the cache holds none,
// there is nothing unread and nothing waiting to be sent. It lives in memory; saving it to disk
// has nothing to write.
package com.instabug.chat.cache;

import com.instabug.chat.model.Chat;
import com.instabug.chat.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatsCacheManager {

    private static final List<Chat> chats = new ArrayList<>();
    private static final List<Message> offlineMessages = new ArrayList<>();

    public static synchronized List<Chat> getValidChats() {
        return new ArrayList<>(chats);
    }

    public static synchronized List<Message> getOfflineMessages() {
        return new ArrayList<>(offlineMessages);
    }

    public static synchronized int getUnreadCount() {
        return 0;
    }

    public static synchronized void cleanupChats() {
        chats.clear();
    }

    public static void saveCacheToDisk() {
    }
}
