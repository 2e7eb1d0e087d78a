// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer (1.2.x API): the intent
// that opens a video in the YouTube app's standalone player.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    /**
     * The player's start intent for {@code videoId}, starting at {@code timeMillis}; in lightbox
     * mode the player keeps the status bar when the calling window shows one.
     */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
            int timeMillis, boolean autoplay, boolean lightboxMode) {
        if (videoId == null) {
            throw new NullPointerException("The videoId cannot be null");
        }
        if (developerKey == null) {
            throw new NullPointerException("The developerKey cannot be null");
        }
        String appVersion;
        try {
            appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = null;
        }
        boolean fullscreen = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        return new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
                .putExtra("video_id", videoId)
                .putExtra("app_package", activity.getPackageName())
                .putExtra("app_version", appVersion)
                .putExtra("client_library_version", "1.2.2")
                .putExtra("developer_key", developerKey)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("window_has_status_bar", !fullscreen);
    }
}
