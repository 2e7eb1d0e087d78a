// Stand-in for the bug-report SDK's surveys OnShowCallback: the app's callback before a survey is
// shown.
package com.instabug.survey;

public interface OnShowCallback {
    void onShow();
}
