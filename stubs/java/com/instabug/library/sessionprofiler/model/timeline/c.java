// Stand-in for the bug-report SDK's session-profiler timeline (obfuscated timeline.c in this SDK
// version, with the field names its callers use): the samples of battery (a_12), connectivity
// (b_7), orientation (c), memory (d_4) and storage (e), oldest first.
package com.instabug.library.sessionprofiler.model.timeline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c {

    public final List<BatteryState> a_12 = new CopyOnWriteArrayList<>();
    public final List<ConnectivityState> b_7 = new CopyOnWriteArrayList<>();
    public final List<b> c = new CopyOnWriteArrayList<>();
    public final List<a> d_4 = new CopyOnWriteArrayList<>();
    public final List<a> e = new CopyOnWriteArrayList<>();
}
