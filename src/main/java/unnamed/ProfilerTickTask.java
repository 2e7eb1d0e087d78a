/*
 * Drives session profiling on the profiler's handler. Each run hands a sample task to a background
 * scheduler, then advances the elapsed time by 500 and reposts the profiler's sampling task 500 ms
 * later.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
public final class ProfilerTickTask implements Runnable {
    final SessionProfiler profiler;

    public ProfilerTickTask(SessionProfiler sessionProfiler) {
        this.profiler = sessionProfiler;
    }

    @Override
    public final void run() {
        try {
            SessionProfiler sessionProfiler = this.profiler;
            Observable.fromCallable(new ProfilerSampleTask(sessionProfiler, sessionProfiler.elapsedMs)).subscribeOn(Schedulers.io()).subscribe();
        } finally {
            this.profiler.elapsedMs += 500;
            this.profiler.handler.postDelayed(this.profiler.samplingTask, 500L);
        }
    }
}
