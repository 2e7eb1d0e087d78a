/*
 * Checks the rules of the POI screens with the app already signed in through AppRun.signIn. Each
 * screen opens at the map tab's position, then FakeMaps gives it a fake map showing a chosen area
 * and reports the map as idle, after which the tests wait for that area's places. showsNoResults
 * waits for the error panel and checks the rest of the empty state with it; filter plays the
 * filter screen's part by answering its request directly, and lists waits until the adapter shows
 * exactly the given names in order. The last test opens the filter screen itself and reads back
 * the result it sets after each tap.
 */
package com.accenture.myrenault.features.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotActivity;
import com.accenture.myrenault.features.navigation.charginspot.ChargingSpotFilterActivity;
import com.accenture.myrenault.features.navigation.gas.GasActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import unnamed.BaseMapActivity;
import stubs.maps.FakeMaps;

/**
 * The rules of the POI screens, from the app's start signed in as Ana: an area without results
 * shows the no-results panel in place of the pages (and no filter), and the plug filter keeps the
 * spots having any plug switched on (none switched on: every spot).
 */
@RunWith(RobolectricTestRunner.class)
public class PoiScreenRulesTest {
    /** Split: no fuel station nor charging spot of the stand-in there. */
    private static final LatLngBounds SPLIT = new LatLngBounds(new LatLng(43.50, 16.43), new LatLng(43.52, 16.45));

    /**
     * Application context used to build the intents passed to run.open.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private AppRun run;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void start() throws Exception {
        run = AppRun.signIn();
        server = run.server;
    }

    @After
    public void stopServer() {
        run.stop();
    }

    private boolean showsNoResults(BaseMapActivity<?, ?, ?, ?> screen) {
        // The 20-second wait covers only the panel appearing; the text, hidden pages, gone filter
        // button and empty adapter are checked once, right after, and the filter button must be
        // GONE, not merely invisible.
        return run.runUntil(front -> screen.findViewById(R.id.bottom_view_error).getVisibility() == View.VISIBLE, 20_000)
                && "Nema rezultata.".contentEquals(((TextView) screen.findViewById(R.id.text_error)).getText())
                && screen.findViewById(R.id.bottom_view_group).getVisibility() != View.VISIBLE
                && screen.findViewById(R.id.button_filter).getVisibility() == View.GONE
                && screen.adapter.getCount() == 0;
    }

    @Test
    public void anAreaWithoutFuelStationShowsTheNoResultsPanel() {
        // The extra carries the start position as a LatLng, as the map tab hands it over.
        run.open(new Intent(app, GasActivity.class).putExtra("location-address", PoiScreens.BAN_JELACIC));
        GasActivity screen = (GasActivity) run.front;
        // showOn gives the screen a fake map whose visible area is SPLIT; idle then reports the
        // map as settled.
        FakeMaps.FakeMap map = FakeMaps.showOn(screen, SPLIT);
        map.idle();
        assertTrue(showsNoResults(screen));
        // No markers either, so the empty state covers the map as well as the list.
        assertTrue(map.shownMarkers().isEmpty());
    }

    @Test
    public void anAreaWithoutChargingSpotShowsTheNoResultsPanel() {
        run.open(new Intent(app, ChargingSpotActivity.class).putExtra("location-address", PoiScreens.BAN_JELACIC));
        ChargingSpotActivity screen = (ChargingSpotActivity) run.front;
        FakeMaps.showOn(screen, SPLIT).idle();
        assertTrue(showsNoResults(screen));
    }

    /**
     * Reads the spot names in adapter order, so the comparisons in lists also check ordering.
     */
    private static List<String> names(ChargingSpotActivity screen) {
        List<String> names = new ArrayList<>();
        screen.adapter.getItems().forEach(item -> names.add(item.getResult().getName()));
        return names;
    }

    /** The filter screen answers [plugs]; the screen lists the area again. */
    private void filter(ChargingSpotActivity screen, int... plugs) {
        // The click must start the filter screen for a result; the request is taken from
        // Robolectric's record of started activities.
        screen.findViewById(R.id.button_filter).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChargingSpotFilterActivity.class.getName(), request.intent.getComponent().getClassName());
        // The test answers in the filter screen's place, so the run does not open it over the list.
        shadowOf(screen).getNextStartedActivity();
        // Delivers RESULT_OK with the plug ids as an int array under EXTRA_PLUGS, the shape the
        // filter screen returns; filter(screen) with no ids sends an empty array.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(ChargingSpotFilterActivity.EXTRA_PLUGS, plugs));
    }

    /**
     * Waits up to 20 seconds for an exact, ordered match, so one spot too many or too few keeps it
     * false until the timeout.
     */
    private boolean lists(ChargingSpotActivity screen, String... names) {
        return run.runUntil(front -> names(screen).equals(Arrays.asList(names)), 20_000);
    }

    @Test
    public void theFilterKeepsTheSpotsHavingAnyPlugSwitchedOn() {
        run.open(new Intent(app, ChargingSpotActivity.class).putExtra("location-address", PoiScreens.BAN_JELACIC));
        ChargingSpotActivity screen = (ChargingSpotActivity) run.front;
        FakeMaps.showOn(screen, PoiScreens.GREATER_ZAGREB).idle();
        // Without a filter, greater Zagreb yields these three spots in this order.
        assertTrue(lists(screen, "Punionica Cvjetni trg", "Punionica Maksimir", "Punionica Arena"));

        // Worked trace: plug 2 keeps Cvjetni trg and Arena, plug 3 keeps Maksimir and Arena, so
        // Arena has both; plugs 2 and 3 together give back all three, which is the any-plug rule,
        // since requiring every chosen plug would leave only Arena.
        filter(screen, 2);
        assertTrue(lists(screen, "Punionica Cvjetni trg", "Punionica Arena"));
        filter(screen, 3);
        assertTrue(lists(screen, "Punionica Maksimir", "Punionica Arena"));
        filter(screen, 2, 3);
        assertTrue(lists(screen, "Punionica Cvjetni trg", "Punionica Maksimir", "Punionica Arena"));
        // Plug 4 matches none of the three, so the list empties into the same no-results panel an
        // empty area shows.
        filter(screen, 4);
        assertTrue(showsNoResults(screen));
        // An empty choice lifts the filter and every spot is listed again.
        filter(screen);
        assertTrue(lists(screen, "Punionica Cvjetni trg", "Punionica Maksimir", "Punionica Arena"));
    }

    @Test
    public void theFilterScreenShowsTheCurrentChoiceAndSwitchesAPlugOnAndOff() {
        // The filter screen is opened directly with plug 2 already chosen, as the charging spots
        // screen would pass it.
        Intent intent = new Intent(app, ChargingSpotFilterActivity.class).putExtra(ChargingSpotFilterActivity.EXTRA_PLUGS, new int[] {2});
        run.open(intent);
        ChargingSpotFilterActivity filter = (ChargingSpotFilterActivity) run.front;
        androidx.recyclerview.widget.RecyclerView plugs = filter.findViewById(R.id.filter_RV);
        // Five plug rows are expected; the wait lets the RecyclerView lay them out first.
        assertTrue(run.runUntil(front -> plugs.getChildCount() == 5, 5_000));
        assertEquals("Vrste utičnica", ((TextView) filter.findViewById(R.id.filter_dialog_title)).getText().toString());
        // Rows are taken by position: index 1 is the one labelled "Tip 2", and index 3 is the row
        // whose click adds id 4 to the choice.
        com.accenture.bradeza.ui.MyrRoundedButton type2 = plugs.getChildAt(1).findViewById(R.id.filter_button);
        com.accenture.bradeza.ui.MyrRoundedButton chademo = plugs.getChildAt(3).findViewById(R.id.filter_button);
        assertEquals("Tip 2", type2.getText().toString());
        // A button that is not light marks a plug switched on: plug 2 was passed in, so its row is
        // dark while the row at index 3 is light.
        assertTrue(!type2.isLight());
        assertTrue(chademo.isLight());
        // back without a change answers the choice it was given
        assertEquals(Arrays.asList(2), chosen(filter));

        // Each click updates the result intent at once, so chosen reads the current choice without
        // going back: [2] plus the click on index 3 gives [2, 4], and switching plug 2 off leaves
        // [4].
        chademo.performClick();
        assertEquals(Arrays.asList(2, 4), chosen(filter));
        type2.performClick();
        assertEquals(Arrays.asList(4), chosen(filter));
        // Pumps the app for 200 ms so the list can rebind; the row is then looked up again rather
        // than reusing type2.
        run.runUntil(front -> false, 200);
        assertTrue(((com.accenture.bradeza.ui.MyrRoundedButton) plugs.getChildAt(1).findViewById(R.id.filter_button)).isLight());
    }

    /**
     * Reads the int array from the result intent the screen has set, which already exists before
     * any click, as the first check shows.
     */
    private static List<Integer> chosen(Activity filter) {
        List<Integer> ids = new ArrayList<>();
        for (int id : shadowOf(filter).getResultIntent().getIntArrayExtra(ChargingSpotFilterActivity.EXTRA_PLUGS)) {
            ids.add(id);
        }
        return ids;
    }
}
