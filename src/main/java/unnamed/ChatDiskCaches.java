/*
 * Registers two on-disk caches with the shared CacheManager: one for Chat objects and one for
 * ReadReceipt entries. It can later ask the chat and read-queue cache managers to write their
 * contents back to disk. Both methods only post work as IO tasks and return at once, so the caches
 * may not exist or be saved when the call returns.
 */
package unnamed;

import android.content.Context;

import com.instabug.chat.cache.ChatsCacheManager;
import com.instabug.chat.cache.ReadQueueCacheManager;
import com.instabug.chat.model.Chat;
import com.instabug.library.internal.storage.cache.CacheManager;
import com.instabug.library.internal.storage.cache.OnDiskCache;
import com.instabug.library.util.threading.PoolProvider;

public final class ChatDiskCaches {
    public static void registerDiskCaches(final Context context) {
        PoolProvider.postIOTask(new Runnable() {
            @Override
            public void run() {
                // Each cache is identified by a key string and backed by its own file name, passed
                // along with the element class it stores.
                OnDiskCache<Chat> chatsCache = new OnDiskCache<>(
                        context,
                        "chats_disk_cache",
                        "/chats.cache",
                        Chat.class
                );
                CacheManager.getInstance().addCache(chatsCache);

                OnDiskCache<ReadReceipt> readQueueCache = new OnDiskCache<>(
                        context,
                        "read_queue_disk_cache_key",
                        "/read_queue.cache",
                        ReadReceipt.class
                );
                CacheManager.getInstance().addCache(readQueueCache);

            }
        });
    }

    public static void saveCachesToDisk() {
        PoolProvider.postIOTask(new Runnable() {
            @Override
            public void run() {
                // Chats are written before the read queue within this single task.
                ChatsCacheManager.saveCacheToDisk();
                ReadQueueCacheManager.saveCacheToDisk();
            }
        });
    }
}
