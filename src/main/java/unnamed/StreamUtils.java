/*
 * Closes a Closeable without letting a failure escape: null is ignored, and any Throwable from
 * close is logged with the stream's class name and swallowed.
 */
package unnamed;

import com.instabug.library.util.InstabugSDKLogger;

import java.io.Closeable;

public class StreamUtils {

    public static void closeQuietly(Closeable stream) {
        if (stream == null) return;

        try {
            stream.close();
        } catch (Throwable throwable) {
            InstabugSDKLogger.e(StreamUtils.class, "Failed to close " + stream.getClass().getSimpleName(), throwable);
        }
    }
}
