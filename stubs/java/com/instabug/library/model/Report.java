// Stand-in for the bug-report SDK's Report model: the listener type an app may set to see a report
// before it is sent (the app only keeps a field of this type).
package com.instabug.library.model;

public class Report {

    public interface OnReportCreatedListener {
    }
}
