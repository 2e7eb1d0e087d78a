// Stand-in for the bug-report SDK's BaseNetworkTask: a task that starts when it is made, on the
// SDK's IO thread. Online, it runs onHandleTask and then onTaskFinished (a failure is logged);
// offline, it is cancelled (onTaskCancelled).
package com.instabug.library.network;

import android.content.Context;

import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

public abstract class BaseNetworkTask {

    private final Context context;

    public BaseNetworkTask(Context context) {
        this.context = context;
        PoolProvider.postIOTask(new Runnable() {
            @Override
            public void run() {
                if (!NetworkManager.isOnline(BaseNetworkTask.this.context)) {
                    onTaskCancelled();
                    return;
                }
                try {
                    onHandleTask();
                } catch (Exception e) {
                    InstabugSDKLogger.e(BaseNetworkTask.this, "task failed: " + e.getMessage(), e);
                }
                onTaskFinished();
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public abstract void onHandleTask() throws Exception;

    public abstract void onTaskFinished();

    public abstract void onTaskCancelled();
}
