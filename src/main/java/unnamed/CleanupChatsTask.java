/*
 * A Runnable that delegates to the chats cache manager's cleanup so it can be posted.
 */
package unnamed;

import com.instabug.chat.cache.ChatsCacheManager;

public final class CleanupChatsTask implements Runnable {
    @Override
    public void run() {
        ChatsCacheManager.cleanupChats();
    }
}
