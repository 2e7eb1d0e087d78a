// Stand-in for the bug-report SDK's ReadQueueCacheManager: the read receipts waiting to be sent to
// the chat server. The chat server is not rebuilt, so the queue stays empty and saving it to disk
// has nothing to write.
package com.instabug.chat.cache;

public class ReadQueueCacheManager {

    public static void saveCacheToDisk() {
    }
}
