// Stand-in for the bug-report SDK's chat disk-cache loader (obfuscated in the SDK; named as the tree
// names it): loads the chat caches from disk on the SDK's IO thread. The stand-in's caches live in
// memory only, so there is nothing to load.
package com.instabug.chat.cache;

public class LoadDiskCachesRunnable implements Runnable {

    @Override
    public void run() {
    }
}
