/*
 * Receives the URI of a finished extra screenshot, frees the capture helper, and records the image
 * as an extra-image attachment. It then opens the screen built by ScreenshotIntentFactory, passing
 * the URI in the "screenshot_uri" extra. A single shared instance holds the context, kept in a
 * weak reference so the listener does not keep it alive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.instabug.bug.AttachmentManager;
import com.instabug.bug.ScreenshotIntentFactory;
import com.instabug.library.model.Attachment;
import com.instabug.library.screenshot.ExtraScreenshotHelper;
import com.instabug.library.util.InstabugSDKLogger;

import java.lang.ref.WeakReference;

public class ExtraScreenshotListener implements ExtraScreenshotHelper.OnCaptureListener {
    private static ExtraScreenshotListener instance;

    public WeakReference<Context> contextRef;

    public ExtraScreenshotHelper extraScreenshotHelper = new ExtraScreenshotHelper();

    private ExtraScreenshotListener() {}

    public static ExtraScreenshotListener getInstance() {
        if (instance == null)
            instance = new ExtraScreenshotListener();
        return instance;
    }

    @Override
    public void onExtraScreenshotCaptured(Uri uri) {
        InstabugSDKLogger.v(ExtraScreenshotListener.class, "Uri: " + uri);
        this.extraScreenshotHelper.release();
        AttachmentManager.getInstance().attachments.add(uri, Attachment.Type.EXTRA_IMAGE);
        // If contextRef was never set or its context has been collected, the attachment is still
        // added but no screen is opened.
        if (this.contextRef != null) {
            Context context = this.contextRef.get();
            if (context != null) {
                Intent intent = ScreenshotIntentFactory.createIntent(context);
                intent.putExtra("screenshot_uri", uri);
                context.startActivity(intent);
            }
        }
    }
}
