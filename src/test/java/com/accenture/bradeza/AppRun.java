package com.accenture.bradeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Runs the app as its host would in Robolectric: opens the manifest's launcher activity, lets the
 * main looper run while the server answers arrive on the background threads, and opens each
 * activity a screen starts, so {@link #front} is the activity in front.
 */
public final class AppRun {

    public Activity front;

    /** Opens the launcher activity of the manifest. */
    public static AppRun launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("No launcher activity in the manifest");
        }
        return new AppRun().open(main.setClassName(RuntimeEnvironment.getApplication(),
                launchers.get(0).activityInfo.name));
    }

    /** Opens the activity that [intent] names and puts it in front. */
    @SuppressWarnings("unchecked")
    public AppRun open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            front = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * Runs the main looper, following the activities that get started, until [done] holds for the
     * activity in front or [millis] have passed; true when [done] held.
     */
    public boolean runUntil(Predicate<Activity> done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            if (done.test(front)) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.test(front);
    }

    /** Runs until an activity of [type] is in front (or [millis] have passed). */
    public boolean runUntilFront(Class<? extends Activity> type, long millis) {
        return runUntil(type::isInstance, millis);
    }

    /** The texts shown on the front screen (text views' texts, input fields' hints), in view order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(front.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
            texts.add(((TextInputLayout) view).getHint().toString());
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
