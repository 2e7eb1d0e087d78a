// Stand-in for the bug-report SDK's screenshot-capture listener (its embedded InstaCapture library,
// obfuscated in the SDK; named as the tree names it).
package com.instabug.library.instacapture;

import android.graphics.Bitmap;

public interface ScreenshotListener {
    void onCaptured(Bitmap bitmap);

    void onFailed(Throwable error);
}
