// Stand-in for the bug-report SDK's CacheManager: the registry of the SDK's caches, by key. Adding
// a cache under a key that is already registered keeps the first one.
package com.instabug.library.internal.storage.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class CacheManager {

    private static CacheManager instance;

    private final Map<String, OnDiskCache<?>> caches = new LinkedHashMap<>();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void addCache(OnDiskCache<?> cache) {
        if (!caches.containsKey(cache.key())) {
            caches.put(cache.key(), cache);
        }
    }
}
