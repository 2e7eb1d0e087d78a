/*
 * Creates threads whose tasks run at background priority. The priority is applied inside the new
 * thread's run, because Process.setThreadPriority acts on the calling thread.
 */
package unnamed;

import android.os.Process;

import com.instabug.library.util.InstabugSDKLogger;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

    // ===========================================================
    // Constructors
    // ===========================================================

    private final int priority;

    /**
     * Priority is fixed here; no constructor takes another value.
     */
    public PriorityThreadFactory() {
        priority = Process.THREAD_PRIORITY_BACKGROUND;
    }

    // ===========================================================
    // Public methods
    // ===========================================================

    @Override
    public final Thread newThread(Runnable task) {
        return new Thread(new Runnable() {
            @Override
            public final void run() {
                // If setting the priority throws, the error is logged and the task still runs at
                // whatever priority the thread already has.
                try {
                    Process.setThreadPriority(priority);
                } catch (Throwable throwable) {
                    InstabugSDKLogger.e(this, "new thread threw an exception" + throwable.getMessage());
                }
                task.run();
            }
        });
    }
}
