// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (1.2.x API): why the
// player service could (not) be reached, and the dialog that helps the user fix it.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_DISABLED,
    SERVICE_VERSION_UPDATE_REQUIRED;

    /** The package of the YouTube app, which provides the player service. */
    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    /**
     * Returns a dialog that tells the user what is wrong with the player service and offers the
     * fix: the YouTube app's store page when it is missing or too old, its settings page when it
     * is disabled. The fix is started with {@code requestCode}, so the activity hears back in
     * onActivityResult. Returns null for SUCCESS, which needs no fix.
     */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        final String title;
        final String message;
        final String action;
        final Intent intent;
        switch (this) {
            case SERVICE_MISSING:
                title = "Get YouTube app";
                message = "This app won't run without the YouTube app, which is missing from your device.";
                action = "Get YouTube app";
                intent = storeIntent();
                break;
            case SERVICE_VERSION_UPDATE_REQUIRED:
                title = "Update YouTube app";
                message = "This app won't work unless you update the YouTube app.";
                action = "Update YouTube app";
                intent = storeIntent();
                break;
            case SERVICE_DISABLED:
                title = "Enable YouTube app";
                message = "This app won't work unless you enable the YouTube app.";
                action = "Enable YouTube app";
                intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", YOUTUBE_PACKAGE, null));
                break;
            default:
                return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivityForResult(intent, requestCode);
                        } catch (ActivityNotFoundException e) {
                            // No store or settings app on this device: nothing can fix it here.
                        }
                        dialog.dismiss();
                    }
                })
                .create();
    }

    private static Intent storeIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + YOUTUBE_PACKAGE));
    }
}
