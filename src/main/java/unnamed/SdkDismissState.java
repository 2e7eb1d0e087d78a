/*
 * Holds SDK dismissal state in public mutable fields, shared through the static instance: a
 * dismissed flag that starts false, a session key, dismiss callbacks, a runnable and a fresh
 * AttachmentTypesState.
 */
package unnamed;

import com.instabug.chat.settings.AttachmentTypesState;
import com.instabug.library.OnSdkDismissCallback;
import com.instabug.library.OnSdkDismissedCallback;

public final class SdkDismissState {
    public static SdkDismissState instance;
    public boolean dismissed;
    public String sessionKey;
    public Runnable dismissRunnable;
    public OnSdkDismissCallback dismissCallback;
    @Deprecated
    public OnSdkDismissedCallback dismissedCallback;
    public AttachmentTypesState attachmentTypesState;

    public SdkDismissState() {
        dismissed = false;
        attachmentTypesState = new AttachmentTypesState();
    }
}
