/*
 * Runs the search screen under Robolectric with two shadows: a fused location client from
 * FakeMaps, and SquareGeocoder, which answers every reverse lookup with the same square. start
 * signs in, sets the GPS last known location and grants fine location; each test then builds
 * SearchActivity through AppRun and reads its result list with rows, which lays the list out by
 * hand. awaitRows drives the main looper and runs any started FetchAddressIntentService on the
 * test thread, polling until a predicate on the rows holds, while click taps the first row whose
 * text starts with a given prefix.
 */
package com.accenture.myrenault.features.navigation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.maps.FakeMaps;
import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.services.FetchAddressIntentService;
import unnamed.SearchResult;

/**
 * The address search screen from the app's start, Ana signed in at Ban Jelačić square: an address
 * found through the maps proxy is handed back to the map and kept in her history, which the screen
 * shows next time under her own position's address; a search with no result shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeMaps.ShadowFusedLocationProviderClient.class, SearchActivityTest.SquareGeocoder.class})
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppRun run;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    /** The device's geocoder: the user stands on the main square. */
    @Implements(Geocoder.class)
    public static class SquareGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address square = new Address(Locale.getDefault());
            square.setAddressLine(0, "Trg bana Josipa Jelačića");
            square.setPostalCode("10000");
            square.setLocality("Zagreb");
            return Collections.singletonList(square);
        }
    }

    // Not a @Before, so each test calls it first; it has to run before the screen is built so that
    // the location and the permission exist when the screen asks for them.
    private void start() throws Exception {
        run = AppRun.signIn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Ban Jelačić square, although the geocoder shadow returns the square whatever these
        // coordinates are.
        here.setLatitude(45.8131);
        here.setLongitude(15.9775);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static List<String> rows(SearchActivity screen) {
        RecyclerView list = screen.binding.resultsList;
        // RecyclerView adds its child views only in a layout pass, so the list is measured and
        // laid out at a fixed 1080x1920 before each read; rows beyond that height are not counted,
        // and each child is cast to a TextView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /** Runs the main looper (and the geocoding service) until the list holds what [done] wants. */
    private static List<String> awaitRows(SearchActivity screen, Predicate<List<String>> done) {
        // The deadline is 20 seconds from the first call, and the 20 ms sleep between passes gives
        // work on other threads time to finish.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only one started service is taken per pass, so several queued requests are handled
            // over successive passes.
            Intent service = shadowOf(screen).getNextStartedService();
            if (service != null) {
                // handled and ended on this (the main) thread, where the screen's receiver gets its result
                Robolectric.buildIntentService(FetchAddressIntentService.class, service).create().handleIntent().destroy();
            }
            List<String> rows = rows(screen);
            if (done.test(rows)) return rows;
            // The message carries the last rows read, showing what the screen held when time ran
            // out.
            if (System.currentTimeMillis() > end) throw new AssertionError("Shows " + rows);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void click(SearchActivity screen, String row) {
        RecyclerView list = screen.binding.resultsList;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Prefix match, so "Arena Zagreb" finds a row whose text goes on past the name; the
            // first match wins.
            if (((TextView) list.getChildAt(i)).getText().toString().startsWith(row)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    @Test
    public void aPickedAddressGoesBackToTheMapAndIntoTheHistory() throws Exception {
        start();
        ActivityController<SearchActivity> opened = AppRun.build(SearchActivity.class, null).setup();
        SearchActivity screen = opened.get();
        // Before any search, the own position's address is the only row, which means no history
        // yet.
        awaitRows(screen, rows -> rows.size() == 1 && rows.get(0).contains("Trg bana Josipa Jelačića, 10000, Zagreb"));

        screen.binding.searchField.setText("Vice Vukova");
        awaitRows(screen, rows -> rows.size() == 1 && rows.get(0).contains("Ulica Vice Vukova 8"));
        // the screen is destroyed right after it finishes, before the background work runs
        List<Runnable> io = new ArrayList<>();
        // Io work is queued in io instead of being run, so the click's background work can be held
        // until the screen is destroyed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        click(screen, "Arena Zagreb");
        opened.pause().stop().destroy();
        // Restores the default io scheduler for the rest of the test.
        RxJavaPlugins.setIoSchedulerHandler(null);
        assertTrue(screen.isFinishing());
        // The held work runs on a separate thread after destroy, and join waits for it before the
        // result is read.
        Thread background = new Thread(() -> io.forEach(Runnable::run));
        background.start();
        background.join();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        SearchResult picked = shadowOf(screen).getResultIntent().getParcelableExtra("search-address");
        assertEquals("Ulica Vice Vukova 8, 10000 Zagreb, Croatia", picked.getText());
        // A tolerance of 1e-4 degrees on the picked latitude.
        assertEquals(45.7717, picked.getLatLng().latitude, 1e-4);

        SearchActivity again = AppRun.build(SearchActivity.class, null).setup().get();
        // the history, under the own position once its address is in
        List<String> start = awaitRows(again, rows -> rows.stream().anyMatch(row -> row.startsWith("Arena Zagreb")));
        // The last row is the history entry, below the own position's row; start.toString() prints
        // all rows on failure.
        assertTrue(start.toString(), start.get(start.size() - 1).startsWith("Arena Zagreb"));
        // a place of the history is picked again as it is
        click(again, "Arena Zagreb");
        SearchResult repicked = shadowOf(again).getResultIntent().getParcelableExtra("search-address");
        // LatLng equality compares both coordinates, so the repicked place keeps the exact
        // position of the first pick.
        assertEquals(new LatLng(picked.getLatLng().latitude, picked.getLatLng().longitude), repicked.getLatLng());
    }

    @Test
    public void aSearchWithNoResultShowsTheEmptyState() throws Exception {
        start();
        SearchActivity screen = AppRun.build(SearchActivity.class, null).setup().get();
        screen.binding.searchField.setText("Nepostojeća ulica 999");
        // Waits for a single row that is no longer the own position's address, which is the
        // search's own answer.
        List<String> rows = awaitRows(screen, found -> found.size() == 1 && !found.get(0).contains("Jelačića"));
        // The expected text is the wording entry for the key, or the key itself when the wording
        // holds none.
        assertEquals(screen.wording.get("navigation_search_no_result") == null ? "navigation_search_no_result"
                : screen.wording.get("navigation_search_no_result"), rows.get(0));
        click(screen, rows.get(0));
        // Tapping the empty-state row leaves the screen open.
        assertTrue(!screen.isFinishing());
    }
}
