/*
 * Shows colored snackbar banners for MessageBanner events posted on the default EventBus, on
 * behalf of one activity. The lifecycle methods register the listener on start and unregister it
 * on stop, so banners are handled only while the activity is started. Each event dismisses any
 * banner still showing and builds a new one on a view found in the activity's content. It picks
 * the color and text from the banner type, hides the soft keyboard and shows the banner.
 */
package com.accenture.bradeza.activities.common.lifecycleobservers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;

import com.accenture.bradeza.R;
import com.accenture.bradeza.utils.BannerType;
import com.google.common.base.Optional;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import androidx.core.content.ContextCompat;
import unnamed.ConfigManager;
import unnamed.CustomSnackbar;
import androidx.lifecycle.LifecycleObserver;
import unnamed.MessageBanner;
import androidx.lifecycle.OnLifecycleEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WordingUtils2;

/**
 * Listen to messageBanner and is scope define by the activity lifecycle
 */
public class SnackbarListener implements LifecycleObserver {
    /**
     * Weak, so this listener does not keep the activity from being garbage-collected.
     */
    private final WeakReference<Activity> activity;
    /**
     * The last banner built, kept so the next event can dismiss it if it is still shown.
     */
    private CustomSnackbar snackbar;

    public SnackbarListener(Activity this_) {
        activity = new WeakReference<>(this_);
    }

    /**
     * Returns absent only when the activity is gone. Otherwise it takes the first child of the
     * window's root view and prefers the first view that getFocusables(FOCUS_UP) finds under it.
     * It falls back to the child itself when that list is null or empty.
     */
    private Optional<View> findTargetView() {
        if (activity.get() == null) {
            return Optional.absent();
        }
        List<View> root = ((ViewGroup) activity.get().getWindow().getDecorView().getRootView()).getChildAt(0).getFocusables(View.FOCUS_UP);
        if (root != null && root.size() > 0) {
            return Optional.of(root.get(0));
        } else {
            return Optional.of(((ViewGroup) activity.get().getWindow().getDecorView().getRootView()).getChildAt(0));
        }
    }



    /**
     * Shared builder: fixed duration 5000, message in the notification text color, a default
     * action, and the background tinted when the snackbar exposes a view.
     */
    private static CustomSnackbar coloredSnackBar(View v, CharSequence title, int color) {
        CustomSnackbar snackbar = CustomSnackbar.make(v, 5000)
                .setMessage(title, ContextCompat.getColor(v.getContext(), R.color.textColorNotification))
                .setAction();
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(color);
        }
        return snackbar;
    }

    /**
     * Info and error differ only in the background color resource they pass.
     */
    private static CustomSnackbar info(View v, CharSequence title) {
        return coloredSnackBar(v, title, ContextCompat.getColor(v.getContext(), R.color.colorNotification));
    }

    private static CustomSnackbar error(View v, CharSequence title) {
        return coloredSnackBar(v, title, ContextCompat.getColor(v.getContext(), R.color.colorError));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
        // Registration lasts only from start to stop; banners posted while stopped are not
        // delivered to this listener.
        EventBus.getDefault().register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * Default thread mode, so this runs on the thread that posted the banner; since it changes
     * views, banners must be posted from the main thread.
     */
    @Subscribe
    public void onMessageEvent(MessageBanner messageBanner) {
        if (!findTargetView().isPresent()) {
            return;
        }
        // Keeps one banner on screen at a time by dismissing the previous one first.
        if (snackbar !=null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        // ERROR, SUCCESS, INFO and WARNING show the event's own message; NO_DATA, NO_LOCATION and
        // OOPS ignore it and show fixed wording instead. ERROR, NO_DATA and OOPS use the error
        // color, INFO and NO_LOCATION the info color.
        if (BannerType.ERROR.equals(messageBanner.getBannerType())) {
            snackbar = SnackbarListener.error(findTargetView().get(), messageBanner.getMessage());
        } else if (BannerType.SUCCESS.equals(messageBanner.getBannerType())) {
            View view = findTargetView().get();
            snackbar = SnackbarListener.coloredSnackBar(view, messageBanner.getMessage(), ContextCompat.getColor(view.getContext(), R.color.colorSuccess));
        } else if (BannerType.INFO.equals(messageBanner.getBannerType())) {
            snackbar = SnackbarListener.info(findTargetView().get(), messageBanner.getMessage());
        } else if (BannerType.NO_DATA.equals(messageBanner.getBannerType())) {
            View view = findTargetView().get();
            snackbar = SnackbarListener.error(
                    view,
                    WordingUtils2.getWordingOrDefault(
                            ConfigManager.INSTANCE_HOLDER.getInstance(view.getContext()).getWording(),
                            "generic_nodata",
                            "generic_nodata"
                    )
            );
        } else if (BannerType.NO_LOCATION.equals(messageBanner.getBannerType())) {
            View view = findTargetView().get();
            snackbar = SnackbarListener.info(
                    view,
                    WordingUtils2.getWordingOrDefault(
                            ConfigManager.INSTANCE_HOLDER.getInstance(view.getContext()).getWording(),
                            "generic_nolocation",
                            "generic_nolocation"
                    )
            );
        } else if (BannerType.OOPS.equals(messageBanner.getBannerType())) {
            View view = findTargetView().get();
            snackbar = SnackbarListener.error(
                    view,
                    WordingUtils2.getWordingOrDefault(
                            ConfigManager.INSTANCE_HOLDER.getInstance(view.getContext()).getWording(),
                            "banner_title_oups",
                            "banner_title_oups"
                    )
            );
        } else if (BannerType.WARNING.equals(messageBanner.getBannerType())) {
            View view = findTargetView().get();
            snackbar = SnackbarListener.coloredSnackBar(view, messageBanner.getMessage(), ContextCompat.getColor(view.getContext(), R.color.colorWarning));
        }
        // Asks the window to keep the soft keyboard hidden before the banner appears.
        if (activity.get() != null) {
            activity.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        snackbar.show();
    }
}
