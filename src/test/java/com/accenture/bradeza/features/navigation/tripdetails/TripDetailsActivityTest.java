/*
 * Opens the trip screen with an origin and a destination position in its intent, lets the app's
 * own injection supply its view model, and waits for the itinerary that view model loads from the
 * local maps proxy. The check reads the status, the route and the second way point's formatted
 * address from that one result.
 */
package com.accenture.bradeza.features.navigation.tripdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import com.accenture.bradeza.AppRun;
import unnamed.Itinerary;

/**
 * The route to a searched address, through the app's injection (the trip screen's view model from
 * the app's graph) against the stand-in maps proxy, signed in as Ana.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppRun run;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        // The run returned here owns the server the screen talks to, which is why the After method
        // stops it after every test.
        run = AppRun.signIn();
    }

    @After
    public void stopServer() {
        run.stop();
    }

    @Test
    public void theTripScreenAsksTheRouteFromTheOriginToTheAddress() {
        // Both positions travel as parcelable LatLng extras; nothing else is put in the intent, so
        // the screen has to start its request from these two values alone.
        Intent intent = new Intent(app, TripDetailsActivity.class)
                .putExtra("origin_key", new LatLng(45.8131, 15.9775))
                .putExtra("destination_key", new LatLng(45.7717, 15.9436));

        TripDetailsActivity activity = AppRun.build(TripDetailsActivity.class, intent).setup().get();

        // AppRun.await blocks until the LiveData holds a value and returns that value, so the
        // assertions below read a finished result.
        Resource<Itinerary> itinerary = AppRun.await(activity.viewModel.getItinerary());
        assertEquals(Status.SUCCESS, itinerary.getStatus());
        assertNotNull(itinerary.getData().getRoute());
        // The expected text is the proxy's answer for the destination position, so a change to the
        // proxy's data changes this expectation.
        assertEquals("Ulica Vice Vukova 8, 10000 Zagreb, Croatia",
                itinerary.getData().getWayPoints().get(1).getResult().getFormattedAddress());
    }
}
