// Stand-in for the bug-report SDK's session-profiler usage sample (obfuscated timeline.a in this SDK
// version): the amount used of memory or storage and, for memory, the total.
package com.instabug.library.sessionprofiler.model.timeline;

public class a {

    private final long used;
    private final long total;

    public a(long used) {
        this(used, -1);
    }

    public a(long used, long total) {
        this.used = used;
        this.total = total;
    }
}
