// Stand-in for the bug-report SDK's sync with its server (obfuscated in the SDK; named as the tree
// names it). The SDK's server is not rebuilt, so there is nothing to sync with.
package com.instabug.library.network;

import android.content.Context;

public class SyncManager {

    private static SyncManager instance;

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public void sync(Context context) {
    }
}
