// Stand-in for the bug-report SDK's ExtraScreenshotHelper: capture of extra screenshots for a
// report, reported to an OnCaptureListener. The capture UI is not rebuilt: nothing is captured,
// and release() lets go of the helper's resources.
package com.instabug.library.screenshot;

import android.net.Uri;

public class ExtraScreenshotHelper {

    private boolean released;

    public void release() {
        released = true;
    }

    public interface OnCaptureListener {
        void onExtraScreenshotCaptured(Uri uri);
    }
}
