// Stand-in for the bug-report SDK's OnInvokeCallback: the app's callback type for an invocation of
// the SDK (the app only keeps a field of this type).
package com.instabug.library.invocation;

public interface OnInvokeCallback {
}
