// Stand-in for the bug-report SDK's SynchronizationManager: the synchronisation of chats with the
// chat server. The server is not rebuilt and the stand-in makes no network call: it only keeps
// whether it was started (init) and is syncing (sync, until stop or release).
package com.instabug.chat.synchronization;

import android.content.Context;

public class SynchronizationManager {

    private static SynchronizationManager instance;

    private Context context;
    private boolean syncing;

    public static synchronized SynchronizationManager getInstance() {
        if (instance == null) {
            instance = new SynchronizationManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void sync() {
        syncing = context != null;
    }

    public synchronized void stop() {
        syncing = false;
    }

    public synchronized void release() {
        syncing = false;
        context = null;
    }
}
