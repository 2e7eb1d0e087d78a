/*
 * Takes one device-state sample for the session profiler at a given elapsed time and appends it to
 * lists in the profiler's shared timeline. ProfilerTickTask creates one per tick and runs it on an
 * RxJava io scheduler, so these device queries run off the handler thread. Memory and storage are
 * appended on every call. Battery, orientation and connectivity are appended only when the elapsed
 * value is a multiple of 2000.
 */
package unnamed;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.sessionprofiler.model.timeline.BatteryState;
import com.instabug.library.sessionprofiler.model.timeline.ConnectivityState;
import com.instabug.library.sessionprofiler.model.timeline.a;
import com.instabug.library.sessionprofiler.model.timeline.b;
import com.instabug.library.sessionprofiler.model.timeline.c;
import com.instabug.library.util.DeviceStateProvider;

import java.util.concurrent.Callable;

final class ProfilerSampleTask implements Callable {
    final SessionProfiler profiler;
    /**
     * Fixed when the task is created, so the 2000 ms test uses the tick the task was made for, not
     * the moment it actually runs.
     */
    final long elapsedMs;

    ProfilerSampleTask(SessionProfiler sessionProfiler, long elapsedMs) {
        this.profiler = sessionProfiler;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final Object call() throws Exception {
        Context applicationContext;
        SessionProfiler sessionProfiler = this.profiler;
        long elapsed = this.elapsedMs;
        applicationContext = Instabug.getApplicationContext();
        // Battery, orientation and connectivity are sampled every 2000 ms; memory and storage on every tick.
        if (elapsed % 2000 == 0) {
            int batteryLevel = DeviceStateProvider.getBatteryLevel(applicationContext);
            String batteryState = DeviceStateProvider.getBatteryState(applicationContext);
            c batteryTimeline = sessionProfiler.timeline;
            // Any state string other than "Unplugged" counts as plugged in.
            batteryTimeline.a_12.add(new BatteryState(batteryLevel, !"Unplugged".equals(batteryState)));
            String screenOrientation = DeviceStateProvider.getScreenOrientation(applicationContext);
            c orientationTimeline = sessionProfiler.timeline;
            orientationTimeline.c.add(new b(screenOrientation));
            c connectivityTimeline = sessionProfiler.timeline;
            connectivityTimeline.b_7.add(ConnectivityState.getNetworkState(applicationContext));
        }
        c memoryTimeline = sessionProfiler.timeline;
        memoryTimeline.d_4.add(new a(DeviceStateProvider.getUsedMemory(applicationContext), DeviceStateProvider.getTotalMemory(applicationContext)));
        c storageTimeline = sessionProfiler.timeline;
        storageTimeline.e.add(new a(DeviceStateProvider.getUsedStorage()));
        // The elapsed value is returned boxed. The no-argument subscribe in ProfilerTickTask
        // discards it.
        return Long.valueOf(elapsed);
    }
}
