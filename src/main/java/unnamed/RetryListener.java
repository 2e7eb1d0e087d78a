/*
 * Declares one no-argument callback, onRetry, for implementers to handle.
 */
package unnamed;

public interface RetryListener {

    void onRetry();
}
