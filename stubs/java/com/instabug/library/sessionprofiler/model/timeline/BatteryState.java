// Stand-in for the bug-report SDK's session-profiler BatteryState: one sample of the battery level
// (percent) and whether the device is plugged in.
package com.instabug.library.sessionprofiler.model.timeline;

public class BatteryState {

    private final int level;
    private final boolean plugged;

    public BatteryState(int level, boolean plugged) {
        this.level = level;
        this.plugged = plugged;
    }
}
