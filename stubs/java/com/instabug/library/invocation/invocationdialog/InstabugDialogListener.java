// Stand-in for the bug-report SDK's InstabugDialogListener: the callbacks of its invocation dialog
// (which option was clicked, its title and the attached screenshot, if any).
package com.instabug.library.invocation.invocationdialog;

import android.net.Uri;

public interface InstabugDialogListener {

    interface InstabugDialogCallbacks {
        void onClick(int position, String title, Uri screenshotUri);
    }
}
