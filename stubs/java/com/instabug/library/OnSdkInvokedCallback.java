// Stand-in for the bug-report SDK's OnSdkInvokedCallback: the app's callback type called when the SDK is invoked (the app
// only keeps a field of this type).
package com.instabug.library;

public interface OnSdkInvokedCallback {
}
