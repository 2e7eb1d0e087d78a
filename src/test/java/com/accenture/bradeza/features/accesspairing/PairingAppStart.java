package com.accenture.bradeza.features.accesspairing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.personrepo.PersonsDatabase;
import com.pelderio.personrepo.models.GPerson;
import com.pelderio.personrepo.models.GPhone;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.CustomApplication;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import java.util.function.Predicate;

import stubs.server.StandInServer;
import unnamed.AppPreferences;
import unnamed.CarRepository;

/**
 * The pairing tests' start: Ana signed in from the app's start (AppRun.signIn), the car of the
 * test picked in the main screen's switcher, as the dashboard's pairing and PIN buttons find it.
 */
final class PairingAppStart {
    static final String ZOE = "VF1AG000164123456";
    static final String CLIO = "VF1RFB00X65123457";

    final StandInServer server;
    final AppRun app;
    final Application context = RuntimeEnvironment.getApplication();

    PairingAppStart(String currentCar) throws Exception {
        app = AppRun.signIn();
        server = app.server;
        app.choose(currentCar);
    }

    void stop() {
        app.stop();
    }

    /** The app's car service of the session (as the dashboard and car pages reach it). */
    CarRepository cars() {
        return ((CustomApplication) context).subscriptions.getCarRepository();
    }

    /** Ana as the profile tab stores her: with her mobile phone. */
    void storeThePerson() {
        GPerson person = new GPerson();
        person.setPersonId("person-ana-horvat");
        person.setFirstName("Ana");
        person.setLastName("Horvat");
        person.setPhones(Collections.singletonList(new GPhone("MOBILE", "912345678", "385")));
        person.setMobilePhone("912345678");
        Completable.fromAction(() -> PersonsDatabase.getInstance(context, AppPreferences.getInstance(context)).personDao().insertPerson(person))
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The car of [vin] as the app stores it after its last garage reload. */
    Car storedCar(String vin) {
        // The main screen's car tab rewrites the stored garage as it loads: read once it is back.
        return CarsDatabase.getInstance(context, AppPreferences.getInstance(context)).carDao()
                .getCarByVinSingle(vin).subscribeOn(Schedulers.io())
                .retry(50, error -> error instanceof androidx.room.EmptyResultSetException && pause())
                .blockingGet();
    }

    private static boolean pause() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }

    /** Taps the navigation button of the front screen's toolbar [id]. */
    void navigateUp(int toolbarId) {
        ViewGroup toolbar = app.front.findViewById(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("No navigation button on " + app.front);
    }

    /** Clicks the view [id] of the screen in front. */
    void click(int id) {
        View view = app.front.findViewById(id);
        assertTrue("No view " + id + " on " + app.front, view != null);
        view.performClick();
    }

    /** Runs the app until [done] holds, moving the clock by [step] each turn (timers, animations). */
    boolean runUntil(Predicate<Activity> done, Duration step, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (app.runUntil(done, 50)) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        return done.test(app.front);
    }

    /** Fails with what the front screen shows when [done] does not come within [millis]. */
    void await(Predicate<Activity> done, Duration step, long millis) {
        if (!runUntil(done, step, millis)) {
            String fragments = app.front instanceof androidx.fragment.app.FragmentActivity
                    ? String.valueOf(((androidx.fragment.app.FragmentActivity) app.front).getSupportFragmentManager().getFragments()) : "";
            throw new AssertionError("Not reached on " + app.front + " " + fragments + " showing " + app.texts());
        }
    }

    /** True when the view [id] of the front screen is shown and answers a tap. */
    static Predicate<Activity> shows(int id) {
        return front -> {
            View view = front.findViewById(id);
            return view != null && view.isShown() && view.hasOnClickListeners();
        };
    }
}
