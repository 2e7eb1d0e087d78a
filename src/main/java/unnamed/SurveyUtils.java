/*
 * Checks the survey feature's availability and state, and delivers the show and dismiss callbacks
 * from SurveyState on the main thread. Both notify methods need SurveyState.instance to be set
 * before they are called.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.instabug.library.Feature;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.InstabugSDKLogger;

public class SurveyUtils {
    public static boolean isSurveyFeatureAvailable() {
        return InstabugCore.isFeatureAvailable(Feature.SURVEYS);
    }

    /**
     * Available and enabled are separate checks; only the ENABLED state counts as enabled.
     */
    public static boolean isSurveyFeatureEnabled() {
        return InstabugCore.getFeatureState(Feature.SURVEYS) == Feature.State.ENABLED;
    }

    /**
     * Returns at once without a show callback. The catch covers creating the Handler and posting,
     * not the callback itself, which runs later on the main thread.
     */
    public static void notifyOnShow() {
        if (SurveyState.instance.onShowCallback != null) {
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SurveyState.instance.onShowCallback.onShow();
                    }
                });
            } catch (Exception e) {
                InstabugSDKLogger.e(SurveyUtils.class, "AfterShowingSurveyRunnable has been failed to run.", e);
            }
        }
    }

    /**
     * Mirrors notifyOnShow for the dismiss callback, including the same log message on failure.
     */
    public static void notifyOnDismiss() {
        if (SurveyState.instance.onDismissCallback != null) {
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SurveyState.instance.onDismissCallback.onDismiss();
                    }
                });
            } catch (Exception e) {
                InstabugSDKLogger.e(SurveyUtils.class, "AfterShowingSurveyRunnable has been failed to run.", e);
            }
        }
    }
}
