// Stand-in for the bug-report SDK's uploader of pending reports (obfuscated in the SDK; named as the
// tree names it). The SDK's server is not rebuilt, so nothing is uploaded.
package com.instabug.library.network;

import android.content.Context;

public class ReportUploader {

    private final Context context;

    public ReportUploader(Context context) {
        this.context = context;
    }

    public void upload() {
    }
}
