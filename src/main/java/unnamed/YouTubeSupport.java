package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.accenture.bradeza.R;
import com.google.android.youtube.player.YouTubeInitializationResult;

import org.greenrobot.eventbus.EventBus;

public final class YouTubeSupport extends BaseHelper {

    /**
     * Used for thumbnail connections and for the player intent; openVideoPlayer throws if it is
     * null.
     */
    public static String developerKey = "YOUR_YOUTUBE_API_KEY";

    /**
     * Only a missing, disabled or outdated service shows a dialog. Any other non-success result
     * posts a generic banner, and success does nothing.
     */
    public static void checkPlayerAvailability(final Activity activity) {
        boolean showDialog;
        final YouTubeInitializationResult errorReason = dme.a(activity);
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
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            Intent intent = null;
            // Missing and outdated services share one intent builder; a disabled service uses
            // another.
            switch (errorReason) {
                case SERVICE_MISSING:
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    intent = dmy.c(dmy.f(activity));
                    break;
                case SERVICE_DISABLED:
                    intent = dmy.b(dmy.f(activity));
                    break;
            }
            YouTubeInitializationResult.a action = new YouTubeInitializationResult.a(activity, intent);
            dmr strings = new dmr(activity);
            switch (errorReason) {
                case SERVICE_MISSING:
                    builder.setTitle(strings.b).setMessage(strings.c).setPositiveButton(strings.d, action).create().show();
                    break;
                case SERVICE_DISABLED:
                    builder.setTitle(strings.e).setMessage(strings.f).setPositiveButton(strings.g, action).create().show();
                    break;

                case SERVICE_VERSION_UPDATE_REQUIRED:
                    builder.setTitle(strings.h).setMessage(strings.i).setPositiveButton(strings.gz, action).create().show();
                    break;
                default:
                    // Reached only if showDialog is set for a reason not handled here.
                    throw new IllegalArgumentException("Unexpected errorReason: " + errorReason.name());
            }
        } else if (errorReason != YouTubeInitializationResult.SUCCESS) {
            String errorMessage = String.format(activity.getString(R.string.error_player), errorReason.toString());
            EventBus.getDefault().post(MessageBanner.oops());

        }

    }
}
