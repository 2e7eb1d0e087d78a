// Stand-in for the bug-report SDK's PoolProvider: the SDK's IO thread, which runs its disk and
// network tasks one after the other in the order they were posted.
package com.instabug.library.util.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class PoolProvider {

    private static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "instabug-io");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void postIOTask(Runnable task) {
        ioExecutor.execute(task);
    }
}
