// Stand-in for the bug-report SDK's OnDiskCache: a cache of one type of object, known by its key,
// that the SDK keeps in a file under the app's cache directory. The stand-in keeps the objects in
// memory for the life of the process; it only remembers where the file would be.
package com.instabug.library.internal.storage.cache;

import android.content.Context;

import java.io.File;

public class OnDiskCache<T> {

    private final String key;
    private final File file;
    private final Class<T> type;

    public OnDiskCache(Context context, String key, String path, Class<T> type) {
        this.key = key;
        this.file = new File(context.getCacheDir(), path);
        this.type = type;
    }

    String key() {
        return key;
    }
}
