package com.accenture.bradeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.features.main.FragmentType;
import com.accenture.myrenault.features.signin.SignInActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.personrepo.PersonsDatabase;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.AppPreferences;
import unnamed.CarStatusFragment;
import unnamed.ChooserItem;
import unnamed.RemoteChargeViewModel;

/**
 * Runs the app as its host would in Robolectric: opens the manifest's launcher activity, lets the
 * main looper run while the server answers arrive on the background threads, and opens each
 * activity a screen starts, so {@link #front} is the activity in front. The tests share one JVM, so
 * each ends the screens it opened ({@link #end}), as the end of the app's process would.
 */
public final class AppRun {

    /** The screens opened since the last {@link #end}, in the order they were built. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    /** Each screen built in front of another, with the one it covers, stopped behind it. */
    private static final Map<ActivityController<?>, ActivityController<?>> COVERED = new LinkedHashMap<>();

    public Activity front;
    /** The stand-in server of a run that {@link #signIn} started. */
    public StandInServer server;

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

    /**
     * The stand-in server started and Ana signed in from the launcher's welcome and sign-in screens,
     * up to the main screen's signed-in start: her garage read, a car current and its tab shown, the
     * car gateway token that the token worker fetched.
     */
    public static AppRun signIn() throws IOException {
        StandInServer server = StandIns.start(RuntimeEnvironment.getApplication());
        AppRun app = launch();
        app.server = server;
        app.await(LoginActivity.class::isInstance);
        app.front.findViewById(R.id.login_btn_signin).performClick();
        app.await(SignInActivity.class::isInstance);
        ((EditText) app.front.findViewById(R.id.sign_in_input_email)).setText("ana.horvat@example.hr");
        ((EditText) app.front.findViewById(R.id.sign_in_input_password)).setText("Lozinka2024");
        app.front.findViewById(R.id.btn_action).performClick();
        app.await(front -> front instanceof MainActivity && ((MainActivity) front).getCurrentTab() != null
                && AppPreferences.getInstance(front).getString("KAMEREON_TOKEN") != null);
        return app;
    }

    /** Picks the car of [vin] in the main screen's switcher above the car tab, until the app follows it. */
    public void choose(String vin) {
        Spinner switcher = front.findViewById(R.id.main_car_switcher);
        await(() -> position(switcher, vin) >= 0);
        switcher.setSelection(position(switcher, vin));
        await(front -> vin.equals(AppPreferences.getInstance(front).getString("com.accenture.renault.CURRENT_CAR_VIN")));
    }

    /** The position of the car of [vin] in [switcher] ("" for its add item); -1 when it has none. */
    public static int position(Spinner switcher, String vin) {
        for (int i = 0; i < switcher.getCount(); i++) {
            if (vin.equals(((ChooserItem) switcher.getItemAtPosition(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The car tab shown anew, its parts made for the current car: its dashboard. */
    public CarStatusFragment dashboard() {
        CarStatusFragment shown = fragment(CarStatusFragment.class);
        ((MainActivity) front).showTab(FragmentType.CAR);
        await(() -> fragment(CarStatusFragment.class) != null && fragment(CarStatusFragment.class) != shown);
        return fragment(CarStatusFragment.class);
    }

    /** Sets the car's charge mode at the car gateway, as the charge planner's view model does. */
    public void setChargeMode(String vin, String mode) {
        RemoteChargeViewModel planner = ((MainActivity) front).getViewModelFactory().create(RemoteChargeViewModel.class);
        planner.postChargeMode(vin, mode);
        await(() -> planner.getResult().getValue() != null);
    }

    /** The first fragment of [type] on the front screen, its pages' pages included. */
    public <T extends Fragment> T fragment(Class<T> type) {
        return find(((FragmentActivity) front).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment each : manager.getFragments()) {
            T found = type.isInstance(each) ? type.cast(each) : each.isAdded() ? find(each.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Ends a signed-in run: its screens destroyed ({@link #end}), the app terminated as its process
     * ends (it stops following the garage), its stores emptied as signing out empties them (the
     * databases outlive the test), the server stopped.
     */
    public void stop() {
        end();
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        app.onTerminate();
        AppPreferences prefs = AppPreferences.getInstance(app);
        Completable.fromAction(() -> {
            CarsDatabase.getInstance(app, prefs).clearAllTables();
            PersonsDatabase.getInstance(app, prefs).clearAllTables();
        }).subscribeOn(Schedulers.io()).blockingAwait();
        prefs.clearSession();
        server.stop();
    }

    /**
     * Builds the activity of [type] for [intent], to be destroyed by {@link #end}. It covers the
     * screen in front (the last one built that is resumed), which is paused and stopped as Android
     * covers it; one in front that finished leaves the screen it covered, still stopped, to it.
     */
    public static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<?> top = resumed();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        ActivityController<?> covered = top == null ? null : top.get().isFinishing() ? COVERED.remove(top) : top.pause().stop();
        if (covered != null) {
            COVERED.put(screen, covered);
        }
        OPENED.add(screen);
        return screen;
    }

    private static ActivityController<?> resumed() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (state(OPENED.get(i)) == Lifecycle.State.RESUMED) {
                return OPENED.get(i);
            }
        }
        return null;
    }

    private static Lifecycle.State state(ActivityController<?> screen) {
        return screen.get() instanceof LifecycleOwner ? ((LifecycleOwner) screen.get()).getLifecycle().getCurrentState() : Lifecycle.State.DESTROYED;
    }

    /**
     * Destroys the screens opened since the last end, the last first, so that none of them goes on
     * observing the app's stores or drawing in a later test.
     */
    public static void end() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).close();
        }
        OPENED.clear();
        COVERED.clear();
        idle();
    }

    /** Runs, following the screens, until [done] holds for the one in front; fails after 20 s. */
    public void await(Predicate<Activity> done) {
        if (!runUntil(done, 20_000)) {
            throw new AssertionError("Not reached on " + front + " showing " + texts());
        }
    }

    /** Runs the main looper until [condition] holds; fails after 20 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Not in time");
            }
            idle();
            sleep();
        }
    }

    /** Runs the main looper until [data] holds a resource that is no longer loading. */
    public static <T> Resource<T> await(LiveData<? extends Resource<T>> data) {
        await(() -> data.getValue() != null && data.getValue().getStatus() != Status.LOADING);
        return data.getValue();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that finished uncovers the one behind it, which comes back as Android brings it
        // back, unless the screen started another in its place (that one covers it then: see build).
        for (Iterator<Map.Entry<ActivityController<?>, ActivityController<?>>> each = COVERED.entrySet().iterator(); each.hasNext(); ) {
            Map.Entry<ActivityController<?>, ActivityController<?>> pair = each.next();
            if (pair.getKey().get().isFinishing() && shadowOf(pair.getKey().get()).peekNextStartedActivity() == null) {
                each.remove();
                if (state(pair.getKey()) == Lifecycle.State.RESUMED) {
                    pair.getKey().pause();
                }
                pair.getValue().restart().resume();
                if (state(pair.getKey()).isAtLeast(Lifecycle.State.STARTED)) {
                    pair.getKey().stop();
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Opens the activity that [intent] names and puts it in front. */
    @SuppressWarnings("unchecked")
    public AppRun open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            front = build(type, intent).setup().get();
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
            idle();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            if (done.test(front)) {
                return true;
            }
            sleep();
        }
        return done.test(front);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs until an activity of [type] is in front (or [millis] have passed). */
    public boolean runUntilFront(Class<? extends Activity> type, long millis) {
        return runUntil(type::isInstance, millis);
    }

    /** The texts shown on the front screen (text views' texts, input fields' hints), in view order. */
    public List<String> texts() {
        return texts(front.getWindow().getDecorView());
    }

    /** The texts shown in [view] (text views' texts, input fields' hints), in view order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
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
