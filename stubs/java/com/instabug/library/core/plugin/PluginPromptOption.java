// Stand-in for the bug-report SDK's PluginPromptOption: one entry of the SDK's invocation prompt
// (its order, mode, badge count, icon and title) and the listener that runs when it is chosen.
package com.instabug.library.core.plugin;

import android.net.Uri;

public class PluginPromptOption {

    private int order;
    private int invocationMode;
    private int notificationCount;
    private int icon;
    private String title;
    private OnInvocationListener onInvocationListener;

    public void setOrder(int order) {
        this.order = order;
    }

    public void setInvocationMode(int invocationMode) {
        this.invocationMode = invocationMode;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnInvocationListener(OnInvocationListener onInvocationListener) {
        this.onInvocationListener = onInvocationListener;
    }

    /** Runs the option's listener without an attachment. */
    public void invoke() {
        invoke(null);
    }

    /** Runs the option's listener with the given attachment (a screenshot, say). */
    public void invoke(Uri uri) {
        if (onInvocationListener != null) {
            onInvocationListener.onInvoke(uri);
        }
    }

    public interface OnInvocationListener {
        void onInvoke(Uri uri);
    }
}
