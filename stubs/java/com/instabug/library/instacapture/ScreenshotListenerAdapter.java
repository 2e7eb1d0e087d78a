// Stand-in for the bug-report SDK's screenshot-capture listener base (its embedded InstaCapture
// library, obfuscated in the SDK; named as the tree names it): ignores what it is not told to handle.
package com.instabug.library.instacapture;

import android.graphics.Bitmap;

public abstract class ScreenshotListenerAdapter implements ScreenshotListener {

    @Override
    public void onCaptured(Bitmap bitmap) {
    }

    @Override
    public void onFailed(Throwable error) {
    }
}
