/*
 * Each test signs in afresh through AppRun, opens DealersActivity with a position extra, puts a
 * FakeMaps map over the screen and makes it idle, then polls the screen's pager adapter until the
 * dealers arrive. The adapter registers page fragments only once the pager builds them, so page
 * waits for both the fragment and its view before reading it. Favourite state is read in two
 * places: from the adapter's items, and from the star button of a page, which is awaited on its
 * own.
 */
package com.accenture.myrenault.features.navigation.dealers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.myrenault.features.navigation.PoiScreens;

import net.colindodd.toggleimagebutton.ToggleImageButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import unnamed.DealerDetailsFragment;
import stubs.maps.FakeMaps;

/**
 * The dealers screen as the map tab opens it (its position in "location-address"), from the app's
 * start signed in as Ana with her ZOE: the dealers of the shown area are listed on the map and as
 * pages of details, and the star of a page makes that dealer the car's favourite, which the
 * server keeps and the screen shows again when opened later.
 */
@RunWith(RobolectricTestRunner.class)
public class DealersActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private AppRun run;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void start() throws Exception {
        // Each test gets its own run and the server that run holds.
        run = AppRun.signIn();
        server = run.server;
    }

    @After
    public void stopServer() {
        // Stops the run after every test, whether it passed or failed.
        run.stop();
    }

    private DealersActivity openDealers() {
        run.open(new Intent(app, DealersActivity.class).putExtra("location-address", PoiScreens.BAN_JELACIC));
        // The cast holds only while open leaves the opened screen as run.front; the second call in
        // the test yields a new instance.
        return (DealersActivity) run.front;
    }

    private DealerDetailsFragment page(DealersActivity screen, int position) {
        // getRegisteredFragment is null until the pager creates that page, and its view is null
        // until the fragment inflates it; after 10 seconds the wait gives up and the assertion
        // fails.
        assertTrue(run.runUntil(front -> screen.adapter.getRegisteredFragment(position) != null
                && screen.adapter.getRegisteredFragment(position).getView() != null, 10_000));
        return (DealerDetailsFragment) screen.adapter.getRegisteredFragment(position);
    }

    @Test
    public void theDealersOfTheAreaAreListedWithTheirDetailsAndOneBecomesTheFavourite() {
        DealersActivity screen = openDealers();
        FakeMaps.FakeMap map = FakeMaps.showOn(screen, PoiScreens.GREATER_ZAGREB);
        map.idle();

        // Two dealers for the GREATER_ZAGREB area, and the same count must show as two markers on
        // the map.
        assertTrue(run.runUntil(front -> screen.adapter.getCount() == 2, 20_000));
        assertEquals(2, map.shownMarkers().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_view_group).getVisibility());
        View details = page(screen, 0).requireView();
        assertEquals("Renault Zagreb Centar", ((TextView) details.findViewById(R.id.title_card)).getText().toString());
        assertEquals("Heinzelova 70, 10000 Zagreb", ((TextView) details.findViewById(R.id.addressView)).getText().toString());
        assertEquals("Sales\nAfter sales", ((TextView) details.findViewById(R.id.tvActivities)).getText().toString());
        ToggleImageButton star = details.findViewById(R.id.button_favorites);
        assertFalse(star.isChecked());

        // The click goes through the button's listener, so the change reaches the adapter's item
        // later and is awaited; item 1 staying unchecked shows that only one dealer becomes the
        // favourite.
        star.performClick();
        assertTrue(run.runUntil(front -> screen.adapter.getItems().get(0).isChecked(), 20_000));
        assertFalse(screen.adapter.getItems().get(1).isChecked());

        // opened again, the screen marks the stored favourite
        DealersActivity again = openDealers();
        // The new instance gets its own map, and its count is awaited again before the stored
        // favourite is read from item 0.
        FakeMaps.showOn(again, PoiScreens.GREATER_ZAGREB).idle();
        assertTrue(run.runUntil(front -> again.adapter.getCount() == 2, 20_000));
        assertTrue(again.adapter.getItems().get(0).isChecked());
        ToggleImageButton starAgain = page(again, 0).requireView().findViewById(R.id.button_favorites);
        // The page's star is set apart from the item, so it is polled rather than read at once.
        assertTrue(run.runUntil(front -> starAgain.isChecked(), 10_000));
    }
}
