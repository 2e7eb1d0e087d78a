/*
 * Counts the whole days elapsed since a millisecond timestamp, truncating, so 36 hours ago gives
 * 1.
 */
package unnamed;

public final class TimeUtils {

    public static int daysSince(long timestamp) {
        return (int) ((System.currentTimeMillis() - timestamp) / (24 * 60 * 60 * 1000));
    }
}
