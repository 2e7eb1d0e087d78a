/*
 * Static helpers that hide the soft keyboard and start other screens or services: the dialer, an
 * in-app web view, the download manager, an email chooser and the main screen. Failures in several
 * helpers are posted as MessageBanner events on the default EventBus (airplane mode, empty or
 * unencodable URL, no email app), while download problems are only logged. Several methods add
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a context that
 * is not an Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.activities.WebviewActivity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntentHelper {
    private static final String TAG = "avf";


    public static void requireNonNull(Object obj) throws NullPointerException {
        if (obj == null)
            throw new NullPointerException();
    }

    /**
     * Returns without doing anything when the view is null or not attached to a window (no token).
     * Otherwise it asks the input method manager to hide the keyboard for that window.
     */
    public static void hideKeyboardFromView(View view) {
        if (view == null || view.getWindowToken() == null) {
            new StringBuilder().append(TAG).append(":hideKeyboardFromView");
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * With no focused view, a new unattached View is used; its window token is null.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * In airplane mode the airplane banner is posted instead. ACTION_DIAL only fills the number
     * into the dialer, and the number is appended to "tel:" unencoded.
     */
    public static void dialPhone(final Context context, final String number) {
        if (ContextUtilsKt.isAirplaneModeOn(context)) {
            EventBus.getDefault().post(MessageBanner.airPlane());
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + number));
            if (!(context instanceof BaseActivity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * A null context falls back to the application instance, which is never a BaseActivity and so
     * gets FLAG_ACTIVITY_NEW_TASK. The title and url travel as the extras "title" and "url".
     */
    public static void openWebView(Context context, String title, String url) {
        if (context == null) {
            context = CustomApplication.getInstance();
        }
        Intent goWebview = new Intent(context, WebviewActivity.class);

        goWebview.putExtra("title", title);
        goWebview.putExtra("url", url);
        if (!(context instanceof BaseActivity)) {
            goWebview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(goWebview);
    }

    /**
     * Opens the same screen with the address under "offline_url". There is no null fallback and no
     * NEW_TASK flag here, so context must be a non-null Activity.
     */
    public static void openOfflineWebView(Context context, String title, String url) {
        Intent goWebview = new Intent(context, WebviewActivity.class);

        goWebview.putExtra("title", title);
        goWebview.putExtra("offline_url", url);
        context.startActivity(goWebview);
    }

    public static void openCarMaintenanceWebView(Context context, String url) {
        // The wording key car_maintenance_webView_title is also passed as its own default.
        String title = WordingUtils2.getOrDefault(ConfigManager.provider.getInstance(context).getWording(), "car_maintenance_webView_title", "car_maintenance_webView_title");
        if (TextUtils.isEmpty(url)) {
            EventBus.getDefault().post(MessageBanner.oops());
        } else {
            // A StringIndexOutOfBoundsException thrown while encoding the url posts the oops
            // banner rather than crashing.
            try {
                openWebView(context, title, UrlEncoder.encode(url).toString());
            } catch (StringIndexOutOfBoundsException e) {
                EventBus.getDefault().post(MessageBanner.oops());
            }
        }
    }

    /**
     * Queues the download into the public Downloads folder under a file name guessed from the url,
     * scannable by the media scanner, with a notification that stays after completion.
     */
    public static void downloadFile(Context context, String url) {
        Uri source = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(source);
        // set download path
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, null));
        // show in file manager
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // A missing DownloadManager or a SecurityException on enqueue is only logged; the user is
        // shown nothing.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            try {
                downloadManager.enqueue(request);
            } catch (SecurityException e) {
                Log.w(TAG, "[W] Permission not granted.");
            }
        } else {
            Log.w(TAG, "You haven't any download manager in your device.");
        }
    }

    /**
     * Returns the list itself when non-null, else the shared immutable empty list, so callers must
     * not add to the result.
     */
    public static <T> List<T> nonNullList(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }


    /**
     * Throws NullPointerException for a null context before building anything.
     */
    public static void sendEmail(Context context, final String recipient, final String subject) {
        requireNonNull(context);
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setType("message/rfc822");
        email.setData(Uri.parse("mailto:"));
        // A null recipient stores an empty string instead of an array under EXTRA_EMAIL; a null
        // subject is simply left out.
        email.putExtra(Intent.EXTRA_EMAIL, recipient == null ? "" : (Serializable) new String[]{recipient});
        if (subject != null) {
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        // The chooser is what gets started. If no app can handle it, ActivityNotFoundException
        // posts the oops banner.
        Intent chooser = Intent.createChooser(email, null);
        try {
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            EventBus.getDefault().post(MessageBanner.oops());
        }
    }

    /** Back to the main screen: MainActivity brought to front (CLEAR_TOP), and [activity] closed. */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), com.accenture.bradeza.activities.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same as goHome.
     */
    public static void goToHome(Activity activity) {
        goHome(activity);
    }
}
