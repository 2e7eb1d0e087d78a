package com.accenture.bradeza.features.accesspairing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.carrepo.network.CarsEndpointInterface;
import com.pelderio.personrepo.PersonsDatabase;
import com.pelderio.personrepo.models.GPerson;
import com.pelderio.personrepo.models.GPhone;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.myrenault.features.signin.SignInActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import java.util.function.Predicate;

import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.AppPreferences;
import unnamed.BuildVariantStore;
import unnamed.CarRepository;
import unnamed.KonfigStore;
import unnamed.WebServiceFactory;
import unnamed.WiredCarApiService;
import unnamed.ContextNetworkMonitor;
import unnamed.GigyaApiService;

/**
 * The pairing tests' start: the app launched against the stand-in server, Ana signed in from the
 * welcome screen with her session (CarTestSession), and the settings the dashboard keeps for the
 * car it shows (her person and account, the current car), as its pairing and PIN buttons find them.
 */
final class PairingAppStart {
    static final String ZOE = "VF1AG000164123456";
    static final String CLIO = "VF1RFB00X65123457";

    final StandInServer server;
    final AppRun app;
    final Application context = RuntimeEnvironment.getApplication();

    PairingAppStart(String currentCar) throws Exception {
        server = StandIns.start(context);
        app = AppRun.launch();
        assertTrue(app.runUntilFront(LoginActivity.class, 20_000));
        app.front.findViewById(R.id.login_btn_signin).performClick();
        assertTrue(app.runUntilFront(SignInActivity.class, 5_000));
        ((EditText) app.front.findViewById(R.id.sign_in_input_email)).setText("ana.horvat@example.hr");
        ((EditText) app.front.findViewById(R.id.sign_in_input_password)).setText("Lozinka2024");
        app.front.findViewById(R.id.btn_action).performClick();
        assertTrue(app.runUntilFront(MainActivity.class, 20_000));
        AppPreferences prefs = AppPreferences.getInstance(context);
        assertTrue(app.runUntil(front -> prefs.getString("WIRED_ACCOUNT_ID") != null, 20_000));
        prefs.setStringSynchronously("com.accenture.renault.CURRENT_CAR_VIN", currentCar);
    }

    /**
     * Ends the run: the app terminated as its process would end (it stops following the garage),
     * its stores emptied as signing out empties them (the databases outlive the test), and the
     * server stopped.
     */
    void stop() {
        ((CustomApplication) context).onTerminate();
        AppPreferences prefs = AppPreferences.getInstance(context);
        Completable.fromAction(() -> {
            CarsDatabase.getInstance(context, prefs).clearAllTables();
            PersonsDatabase.getInstance(context, prefs).clearAllTables();
        }).subscribeOn(Schedulers.io()).blockingAwait();
        prefs.clearSession();
        server.stop();
    }

    /** The app's car service of the session (as the dashboard and car pages reach it). */
    CarRepository cars() {
        ContextNetworkMonitor monitor = new ContextNetworkMonitor(context);
        AppPreferences prefs = AppPreferences.getInstance(context);
        BuildVariantStore build = new BuildVariantStore(prefs);
        return new CarRepository(new WiredCarApiService(WebServiceFactory.makeMoshiWebService(context, monitor,
                CarsEndpointInterface.class, new GigyaApiService(context, monitor), null), build,
                KonfigStore.getInstance(context).getKonfig().getServers().getWired()),
                CarsDatabase.getInstance(context, prefs).carDao());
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
