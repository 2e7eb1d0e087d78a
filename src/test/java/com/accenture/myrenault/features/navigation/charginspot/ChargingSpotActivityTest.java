/*
 * Walks the charging spots screen and its real plug filter screen within the signed-in app.
 * openSpots opens the list at the map tab's position, shows greater Zagreb on a fake map and waits
 * for three spots; plugButton finds a filter row by its label rather than its position. The test
 * opens the filter screen through the filter button, switches one plug on, hands the filter's own
 * result intent back to the list, and then checks the first page of the narrowed list: its title,
 * a formatted non-zero distance and a single plug entry.
 */
package com.accenture.myrenault.features.navigation.charginspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.accenture.myrenault.features.navigation.PoiScreens;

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
import stubs.maps.FakeMaps;

/**
 * The charging spots screen as the map tab opens it, from the app's start signed in as Ana: the
 * spots of the shown area are listed, the filter button opens the plug filter, and the plug
 * switched on there narrows the list to the spots having it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingSpotActivityTest {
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

    /** The charging spots screen with the spots of greater Zagreb listed. */
    static ChargingSpotActivity openSpots(AppRun run, Application app) {
        run.open(new Intent(app, ChargingSpotActivity.class).putExtra("location-address", PoiScreens.BAN_JELACIC));
        ChargingSpotActivity screen = (ChargingSpotActivity) run.front;
        FakeMaps.showOn(screen, PoiScreens.GREATER_ZAGREB).idle();
        // Waits only for a count of three; the names and their order are checked by the caller.
        assertTrue(run.runUntil(front -> names(screen).size() == 3, 20_000));
        return screen;
    }

    static List<String> names(ChargingSpotActivity screen) {
        List<String> names = new ArrayList<>();
        screen.adapter.getItems().forEach(item -> names.add(item.getResult().getName()));
        return names;
    }

    /**
     * Looks only at the row views currently attached to the RecyclerView, so a row not laid out
     * raises the AssertionError as if the plug were missing.
     */
    private static MyrRoundedButton plugButton(Activity filter, String name) {
        RecyclerView plugs = filter.findViewById(R.id.filter_RV);
        for (int i = 0; i < plugs.getChildCount(); i++) {
            MyrRoundedButton button = plugs.getChildAt(i).findViewById(R.id.filter_button);
            if (name.contentEquals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("No plug " + name);
    }

    @Test
    public void theSpotsOfTheAreaAreListedAndThePlugFilterNarrowsThem() {
        ChargingSpotActivity screen = openSpots(run, app);
        assertEquals(Arrays.asList("Punionica Cvjetni trg", "Punionica Maksimir", "Punionica Arena"), names(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_filter).getVisibility());

        screen.findViewById(R.id.button_filter).performClick();
        // The started activity is left in Robolectric's record, so the run brings the real filter
        // screen to the front.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(request);
        assertTrue(run.runUntilFront(ChargingSpotFilterActivity.class, 5_000));
        Activity filter = run.front;
        assertTrue(filter instanceof ChargingSpotFilterActivity);
        // The wait's result is not asserted; plugButton fails afterwards if the rows are missing.
        run.runUntil(front -> ((RecyclerView) filter.findViewById(R.id.filter_RV)).getChildCount() == 5, 5_000);
        MyrRoundedButton ccs = plugButton(filter, "Combo CCS");
        // Light means switched off: the list was opened without a filter, so Combo CCS starts off.
        assertTrue(ccs.isLight());
        ccs.performClick();
        // The button's look changes after the click is handled, so it is polled before the
        // assertion.
        run.runUntil(front -> !plugButton(filter, "Combo CCS").isLight(), 5_000);
        assertTrue(!plugButton(filter, "Combo CCS").isLight());

        // The filter screen sets RESULT_OK and its result intent while the plug is switched,
        // before it is finished.
        Intent chosen = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Going back from the filter hands its choice to the list, which comes back in front.
        filter.finish();
        // The list receives exactly the intent the filter set, so the plug id comes as the filter
        // screen encoded it.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, chosen);
        // With Combo CCS on, Cvjetni trg drops out and the other two keep their order.
        assertTrue(run.runUntil(front -> names(screen).equals(Arrays.asList("Punionica Maksimir", "Punionica Arena")), 20_000));
        // The pager creates its first fragment later, so both the fragment and its view must exist
        // before the page is read.
        assertTrue(run.runUntil(front -> screen.adapter.getRegisteredFragment(0) != null
                && screen.adapter.getRegisteredFragment(0).getView() != null, 10_000));
        View page = screen.adapter.getRegisteredFragment(0).requireView();
        assertEquals("Punionica Maksimir", ((TextView) page.findViewById(R.id.title)).getText().toString());
        String distance = ((TextView) page.findViewById(R.id.distance)).getText().toString();
        // The distance must be digits, a comma, two decimals and " km", as in "3,45 km"; "0,00 km"
        // is rejected, so a zero distance fails.
        assertTrue(distance, distance.matches("\\d+,\\d\\d km") && !distance.equals("0,00 km"));
        // This spot's page lists exactly one plug.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.plugList)).getAdapter().getItemCount());
    }
}
