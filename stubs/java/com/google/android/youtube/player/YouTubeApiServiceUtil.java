// Stand-in for the YouTube Android Player API's YouTubeApiServiceUtil (1.2.x API): checks whether
// the YouTube player service can be used.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {

    private YouTubeApiServiceUtil() {
    }

    /** Always SUCCESS: the stand-in answers as a device with the YouTube player service. */
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return YouTubeInitializationResult.SUCCESS;
    }
}
