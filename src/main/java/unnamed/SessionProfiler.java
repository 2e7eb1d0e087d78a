/*
 * Keeps one process-wide profiler that listens on the session state bus. When a session starts and
 * the session-profiler feature is enabled, it starts a handler thread and posts samplingTask on
 * it. When a session finishes, it cancels pending posts and quits that thread's looper. Samples
 * accumulate in the shared timeline object, and elapsedMs counts profiling time; the tick and
 * sample tasks read and advance both.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.instabug.library.Feature;
import com.instabug.library.FeatureStateManager;
import com.instabug.library.core.eventbus.SessionStateEventBus;
import com.instabug.library.model.Session;
import com.instabug.library.sessionprofiler.model.timeline.c;
import io.reactivex.functions.Consumer;

public final class SessionProfiler {
    private static SessionProfiler instance;
    Handler handler;
    /**
     * Public and unassigned in this class. START posts whatever it holds, so sampling only runs
     * once a task has been assigned here.
     */
    public Runnable samplingTask;
    /**
     * Not reset at FINISH, so a later session continues counting from where the previous one
     * stopped.
     */
    long elapsedMs = 0;
    public c timeline = new c();

    private SessionProfiler() {
        // The subscription is made in the constructor, so creating the singleton is what starts
        // listening for session states.
        SessionStateEventBus.getInstance().subscribe(new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                Session.SessionState sessionState = (Session.SessionState) o;
                if (sessionState == Session.SessionState.START) {
                    SessionProfiler sessionProfiler = SessionProfiler.this;
                    if (FeatureStateManager.getInstance().getFeatureState(Feature.SESSION_PROFILER) == Feature.State.ENABLED) {
                        // Every START with the feature enabled creates a new handler thread.
                        // FINISH removes pending callbacks and quits the thread.
                        HandlerThread handlerThread = new HandlerThread("SessionProfilerHandlerThread");
                        handlerThread.start();
                        sessionProfiler.handler = new Handler(handlerThread.getLooper());
                        sessionProfiler.handler.post(sessionProfiler.samplingTask);
                        return;
                    }
                    return;
                }
                if (sessionState == Session.SessionState.FINISH) {
                    SessionProfiler sessionProfiler2 = SessionProfiler.this;
                    // handler stays null until the first enabled START, so a FINISH before that
                    // does nothing. After quit, handler still refers to the stopped thread's
                    // looper until the next enabled START replaces it.
                    if (sessionProfiler2.handler != null) {
                        sessionProfiler2.handler.removeCallbacks(sessionProfiler2.samplingTask);
                        sessionProfiler2.handler.getLooper().quit();
                    }
                }
            }
        });
    }

    /**
     * The first call constructs the profiler and with it the bus subscription. Later calls return
     * the same object.
     */
    public static SessionProfiler getInstance() {
        if (instance == null) {
            instance = new SessionProfiler();
        }
        return instance;
    }
}
