/*
 * Checks whether the YouTube API service is usable on the device and reacts to the result. A
 * missing, disabled or outdated service shows the library's error dialog. Any other result that is
 * not success posts a generic banner event on the default EventBus. The static developer key is
 * shared with the adapter for thumbnails and the player.
 */
package unnamed;

import android.app.Activity;

import com.accenture.bradeza.R;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;

import org.greenrobot.eventbus.EventBus;

public final class YouTubeSupport {

    public static String developerKey = "YOUR_YOUTUBE_API_KEY";

    public static void checkPlayerAvailability(final Activity activity) {
        boolean showDialog;
        final YouTubeInitializationResult errorReason = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity);
        switch (errorReason) {
            case SERVICE_MISSING:
            case SERVICE_DISABLED:
            case SERVICE_VERSION_UPDATE_REQUIRED:
                showDialog = true;
                break;
            default:
                showDialog = false;

        }

        if (showDialog) {
            // The library's own dialog: store page or settings page, as the service state needs.
            errorReason.getErrorDialog(activity, 0).show();
        } else if (errorReason != YouTubeInitializationResult.SUCCESS) {
            // The formatted message is built, but the banner that is posted does not use it.
            String errorMessage = String.format(activity.getString(R.string.error_player), errorReason.toString());
            EventBus.getDefault().post(MessageBanner.oops());

        }

    }
}
