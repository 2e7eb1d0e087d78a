// Stand-in for the bug-report SDK's surveys OnDismissCallback: the app's callback after a survey
// was dismissed.
package com.instabug.survey;

public interface OnDismissCallback {
    void onDismiss();
}
