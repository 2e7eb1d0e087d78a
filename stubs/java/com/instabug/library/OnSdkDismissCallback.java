// Stand-in for the bug-report SDK's OnSdkDismissCallback: the app's callback type called when the SDK's screens are dismissed (the app
// only keeps a field of this type).
package com.instabug.library;

public interface OnSdkDismissCallback {
}
