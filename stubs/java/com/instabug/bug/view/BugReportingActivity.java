// Stand-in for the bug-report SDK's BugReportingActivity: the screen that hosts its bug-reporting
// fragments (the annotation screen among them). kj() is the obfuscated member its fragments call
// in this SDK version when they come and go, to have the screen's toolbar and menu redone.
package com.instabug.bug.view;

import androidx.appcompat.app.AppCompatActivity;

public class BugReportingActivity extends AppCompatActivity {

    public void kj() {
        invalidateOptionsMenu();
    }
}
