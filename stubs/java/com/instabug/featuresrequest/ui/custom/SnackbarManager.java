// Stand-in for the bug-report SDK's SnackbarManager (its copy of the material snackbar queue, beside
// SnackbarLayout): the snackbar on screen, whose dismiss timeout a touch pauses and restores.
package com.instabug.featuresrequest.ui.custom;

import java.util.HashSet;
import java.util.Set;

public class SnackbarManager {

    private static SnackbarManager instance;

    private final Set<Callback> paused = new HashSet<>();

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Stops the snackbar of {@code callback} from timing out while it is touched. */
    public synchronized void pauseTimeout(Callback callback) {
        paused.add(callback);
    }

    /** Lets the snackbar of {@code callback} time out again. */
    public synchronized void restoreTimeout(Callback callback) {
        paused.remove(callback);
    }

    /** The snackbar's side of the queue. */
    public interface Callback {
    }
}
