// Stand-in for the bug-report SDK's InvocationManager: the invocation events the SDK was started
// with and the options of its invocation prompt. The SDK's prompt and gesture detection are not
// rebuilt: touch events handed to it open nothing, and no plugin adds prompt options.
package com.instabug.library.invocation;

import android.view.MotionEvent;

import com.instabug.library.core.plugin.PluginPromptOption;

import java.util.ArrayList;

public class InvocationManager {

    private static InvocationManager instance;

    private volatile InstabugInvocationEvent[] currentEvents = new InstabugInvocationEvent[0];
    private final ArrayList<PluginPromptOption> promptOptions = new ArrayList<>();

    public static synchronized InvocationManager getInstance() {
        if (instance == null) {
            instance = new InvocationManager();
        }
        return instance;
    }

    /** Called by Instabug.Builder.build with the events the app chose. */
    public void setCurrentInstabugInvocationEvents(InstabugInvocationEvent... events) {
        currentEvents = events.clone();
    }

    public InstabugInvocationEvent[] getCurrentInstabugInvocationEvents() {
        return currentEvents.clone();
    }

    public ArrayList<PluginPromptOption> getAvailablePromptOptions() {
        return new ArrayList<>(promptOptions);
    }

    public void handle(MotionEvent motionEvent) {
    }
}
