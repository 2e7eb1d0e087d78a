// Stand-in for the YouTube Android Player API's YouTubeApiServiceUtil (1.2.x API): checks whether
// the YouTube player service can be used.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {

    private YouTubeApiServiceUtil() {
    }

    /**
     * Always SERVICE_MISSING: this build carries no client for the YouTube player service, so
     * whatever is installed on the device, there is no service it can bind to.
     */
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
