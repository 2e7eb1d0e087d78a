/*
 * Runs as a network task that builds an OfflineMessageSender from the task's context, prepares it
 * and passes it the offline messages read from ChatsCacheManager; the finish and cancel hooks do
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.instabug.chat.cache.ChatsCacheManager;
import com.instabug.chat.network.OfflineMessageSender;
import com.instabug.library.network.BaseNetworkTask;

/**
 * Offline Message TASK !!
 */
public final class OfflineMessagesTask extends BaseNetworkTask {

    public static void launch(Context context) {
        // This method neither stores nor starts the new instance.
        new OfflineMessagesTask(context);
    }

    private OfflineMessagesTask(Context context) {
        super(context);
    }

    /**
     * will send offline messages
     *
     * @throws Exception
     */
    @Override
    public final void onHandleTask() throws Exception {
        // Gets the offline messages and passes them to the sender.
        final OfflineMessageSender offlineMessageSender = new OfflineMessageSender(getContext());
        offlineMessageSender.prepare();

        offlineMessageSender.sendOfflineMessages(ChatsCacheManager.getOfflineMessages());
    }

    @Override
    public final void onTaskFinished() {
    }

    @Override
    public final void onTaskCancelled() {
    }
}
