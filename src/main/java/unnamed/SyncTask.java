/*
 * Runs a network task that asks the Instabug SyncManager singleton to sync, using the task's
 * context; the cancel and finish hooks do nothing.
 */
package unnamed;

import android.content.Context;

import com.instabug.library.network.BaseNetworkTask;
import com.instabug.library.network.SyncManager;

public final class SyncTask extends BaseNetworkTask {
    @Override
    public final void onTaskCancelled() {
    }

    @Override
    public final void onTaskFinished() {
    }

    private SyncTask(Context context) {
        super(context);
    }

    /**
     * Only constructs the task and discards the reference.
     */
    public static void schedule(Context context) {
        new SyncTask(context);
    }

    @Override
    public final void onHandleTask() throws Exception {
        SyncManager.getInstance().sync(getContext());
    }
}
