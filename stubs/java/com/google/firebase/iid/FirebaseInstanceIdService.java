// Stand-in for Firebase IID's FirebaseInstanceIdService (firebase-iid 20.0.1 no longer has it): a
// started Service that calls onTokenRefresh() on a worker thread for every start request.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses override {@link #onTokenRefresh()} to send the new token to their server. Every
 * start request (startService with any intent) means the instance ID token was issued again; the
 * call runs off the main thread, one request at a time, and the service stops itself once the
 * last request is handled.
 */
public class FirebaseInstanceIdService extends Service {

    private ExecutorService worker;

    /** Called on a worker thread when the token may have changed. Does nothing by default. */
    public void onTokenRefresh() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onTokenRefresh();
                } finally {
                    // Only stops when startId is the latest request, so queued requests still run.
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    /** Started, not bound: there is no binder to hand out. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
