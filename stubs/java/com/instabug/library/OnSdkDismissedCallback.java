// Stand-in for the bug-report SDK's OnSdkDismissedCallback: the app's callback type the older form of OnSdkDismissCallback (the app
// only keeps a field of this type).
package com.instabug.library;

public interface OnSdkDismissedCallback {
}
