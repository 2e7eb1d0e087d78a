// Stand-in for the bug-report SDK's session-profiler orientation sample (obfuscated timeline.b in
// this SDK version): the screen's orientation ("portrait" or "landscape").
package com.instabug.library.sessionprofiler.model.timeline;

public class b {

    private final String orientation;

    public b(String orientation) {
        this.orientation = orientation;
    }
}
