/*
 * Signs in through AppRun, opens GasActivity with the BAN_JELACIC position while the FakeMaps map
 * shows the wider ZAGREB area, and once the map is idle waits for the adapter to hold two
 * stations. It then checks the markers, the first item's name, and the first page's title and
 * distance, after polling until the pager has built that page's fragment and view.
 */
package com.accenture.myrenault.features.navigation.gas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.myrenault.features.navigation.PoiScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.maps.FakeMaps;

/**
 * The fuel stations screen as the map tab opens it, from the app's start signed in as Ana: the
 * stations of the shown area around the handed position are listed nearest first, with their
 * distance from that position.
 */
@RunWith(RobolectricTestRunner.class)
public class GasActivityTest {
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

    @Test
    public void theFuelStationsNearThePositionAreListedNearestFirstWithTheirDistance() {
        run.open(new Intent(app, GasActivity.class).putExtra("location-address", PoiScreens.BAN_JELACIC));
        GasActivity screen = (GasActivity) run.front;
        FakeMaps.FakeMap map = FakeMaps.showOn(screen, PoiScreens.ZAGREB);
        map.idle();

        assertTrue(run.runUntil(front -> screen.adapter.getCount() == 2, 20_000));
        assertEquals(2, map.shownMarkers().size());
        // Item 0 is the nearest station, so its name must also be the title of the first page.
        assertEquals("INA Vukovarska", screen.adapter.getItems().get(0).getResult().getName());
        // The fragment is null until the pager creates the page, and its view is null until
        // inflated; the wait fails after 10 seconds.
        assertTrue(run.runUntil(front -> screen.adapter.getRegisteredFragment(0) != null
                && screen.adapter.getRegisteredFragment(0).getView() != null, 10_000));
        View page = screen.adapter.getRegisteredFragment(0).requireView();
        assertEquals("INA Vukovarska", ((TextView) page.findViewById(R.id.title)).getText().toString());
        String distance = ((TextView) page.findViewById(R.id.distance)).getText().toString();
        // The pattern wants a comma decimal with two places and the unit, as in "2,35 km"; "0,00
        // km" is ruled out so a zero distance does not pass. The distance is also the message, so
        // a failure prints the shown text.
        assertTrue(distance, distance.matches("\\d+,\\d\\d km") && !distance.equals("0,00 km"));
        // The bottom buttons must be visible once the first page is built.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.poi_bottom_buttons_scroll_area).getVisibility());
    }
}
