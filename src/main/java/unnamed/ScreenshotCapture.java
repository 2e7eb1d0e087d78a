/*
 * Captures a bitmap of an activity's screen and reports it through the two-method Callback.
 * captureScreenshot wraps the callback in a screenshot listener and makes sure the
 * ScreenshotManager has a provider. It then builds an RxJava source that captures the manager's
 * current activity along with a list of view ids; on the capture path the result is delivered on
 * the Android main thread. The method is synchronized on the class, so only one call at a time
 * sets up a capture, though the capture itself completes later.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.instabug.library.R;
import com.instabug.library.instacapture.ScreenshotListener;
import com.instabug.library.instacapture.ScreenshotListenerAdapter;
import com.instabug.library.instacapture.ScreenshotManager;
import com.instabug.library.instacapture.ScreenshotManager$1;
import com.instabug.library.instacapture.ScreenshotTaker$1;
import com.instabug.library.util.InstabugSDKLogger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScreenshotCapture {

    public interface Callback {
        void onScreenshot(Bitmap bitmap);

        void onError(Throwable th);
    }

    public static synchronized void captureScreenshot(Activity activity, final Callback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        InstabugSDKLogger.v(ScreenshotCapture.class, "start capture screenshot, time in MS: " + currentTimeMillis);
        // A null or finishing activity makes the call return without invoking either callback
        // method.
        if (activity != null && !activity.isFinishing()) {
            ScreenshotManager manager = ScreenshotManager.forActivity(activity);
            ScreenshotListener listener = new ScreenshotListenerAdapter() {
                @Override
                public final void onCaptured(Bitmap bitmap) {
                    callback.onScreenshot(bitmap);
                }

                @Override
                public final void onFailed(Throwable th) {
                    callback.onError(th);
                }
            };
            // These ids are handed to the capture together with the current activity.
            int[] ignoredViewIds = {R.id.instabug_decor_view, R.id.instabug_extra_screenshot_button, R.id.instabug_floating_button, R.id.instabug_intro_dialog};
            if (manager.provider == null) {
                manager.provider = manager.createProvider();
                if (manager.provider == null) {
                    // Execution returns here, so the capture below does not run after
                    // onFailed has been called.
                    listener.onFailed(new Throwable("screenshot provider is null"));
                    return;
                }
            }
            // The activity captured comes from the manager's holder; the argument is only used to
            // look up the manager.
            Activity currentActivity = manager.activityHolder.getActivity();
            // Without a running activity the capture resolves to an error instead.
            (currentActivity == null
                    ? Observable.error(new com.instabug.library.instacapture.a.a("Is your activity running?"))
                    : Observable.create(new ScreenshotTaker$1(currentActivity, ignoredViewIds)).observeOn(AndroidSchedulers.mainThread()))
                    .subscribeWith(new ScreenshotManager$1(manager, listener));
        }
    }
}
