/*
 * Uploads reports as a network task: start creates one from a context and keeps no reference to
 * it, and onHandleTask has ReportUploader upload with that context.
 */
package unnamed;

import android.content.Context;

import com.instabug.library.network.BaseNetworkTask;
import com.instabug.library.network.ReportUploader;

public final class PendingReportTask extends BaseNetworkTask {
    public static void start(Context context) {
        new PendingReportTask(context);
    }

    private PendingReportTask(Context context) {
        super(context);
    }

    @Override
    public final void onHandleTask() throws Exception {
        // Any exception from upload propagates out of onHandleTask.
        ReportUploader reportUploader = new ReportUploader(getContext());
        reportUploader.upload();
    }

    @Override
    public final void onTaskCancelled() {}

    @Override
    public final void onTaskFinished() {}
}
