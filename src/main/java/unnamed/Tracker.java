package unnamed;

import timber.log.Timber;

/**
 * Logs the errors that the sign-in, sign-up and add-car flows catch and don't show.
 */
public class Tracker {

    /** An error the caller handles (it shows its own failure state): logged with its trace. */
    public static void logError(Throwable e) {
        Timber.e(e, "Handled error: %s", e.getMessage());
    }

    /** An error that no screen is left to show: logged with its trace so it is not lost. */
    public static void report(Throwable throwable) {
        Timber.e(throwable, "Unhandled error reported: %s", throwable.getMessage());
    }
}
