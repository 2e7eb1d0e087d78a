/*
 * Robolectric tests for the electric route planner screen with the device at a fixed square and
 * fine location granted. One test reaches the planner through the map tab: a search result is fed
 * straight into NavigationFragment, the card's itinerary button starts the planner, and the
 * planner is built from that intent. The other builds the planner directly for the petrol car and
 * expects the error banner instead of a route. start sets up the session, car and GPS fix;
 * stopServer stops the run and clears FakeMaps after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.myrenault.features.main.FragmentType;
import com.accenture.myrenault.R;
import com.accenture.myrenault.features.smartrouteplanner.onboarding.OnBoardingActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.maps.FakeMaps;

/**
 * The electric route planner (OnBoardingActivity), Ana signed in, the device at Ban Jelačić
 * square: the map's route for the ZOE opens it and it shows the planner's trip to the arena; for
 * the petrol CLIO the planner refuses and its error is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeMaps.ShadowMapView.class, FakeMaps.ShadowMapsInitializer.class,
        FakeMaps.ShadowFusedLocationProviderClient.class})
public class OnBoardingActivityTest {
    // Origin of every trip here, set as the device's last known fix.
    private static final LatLng BAN_JELACIC = new LatLng(45.8131, 15.9775);
    private static final LatLng ARENA = new LatLng(45.7717, 15.9436);
    // Destination text the planner must show as its label.
    private static final String ARENA_ADDRESS = "Ulica Vice Vukova 8, 10000 Zagreb, Croatia";

    private final Application app = RuntimeEnvironment.getApplication();
    private CarTestSession session;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        // Null-checked so a test that failed before start still tears down.
        if (session != null) session.run.stop();
        FakeMaps.maps.clear();
    }

    /** Signs Ana in with [vin] as the current car, the device at Ban Jelačić. */
    private void start(String vin) throws Exception {
        // A fresh signed-in session per test with the given car current.
        session = new CarTestSession(app);
        session.run.choose(vin);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(BAN_JELACIC.latitude);
        here.setLongitude(BAN_JELACIC.longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Granted in every test, unlike the map tab's tests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void theZoesRouteFromTheMapShowsThePlannersTrip() throws Exception {
        start(CarTestSession.ZOE);
        // the main screen's map tab
        MainActivity host = (MainActivity) session.run.front;
        host.showTab(FragmentType.MAP);
        AppRun.await(() -> session.run.fragment(NavigationFragment.class) != null);
        NavigationFragment map = session.run.fragment(NavigationFragment.class);
        // A camera target means the map has the user's position before the search result arrives.
        AppRun.await(() -> FakeMaps.lastMap() != null && FakeMaps.lastMap().cameraTarget != null);
        // The search result goes straight to the fragment rather than through the search screen.
        map.onActivityResult(1313, Activity.RESULT_OK,
                new Intent().putExtra("search-address", new SearchResult(ARENA_ADDRESS, ARENA)));
        map.onPause();
        map.onResume();
        View card = host.findViewById(R.id.card_container);
        // The button must be both present and shown before the click.
        AppRun.await(() -> card.findViewById(R.id.itinerary_cta) != null && card.findViewById(R.id.itinerary_cta).isShown());
        card.findViewById(R.id.itinerary_cta).performClick();
        // The intent the map started; the planner below is built from it, so it gets exactly the
        // map's extras.
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), route.getComponent().getClassName());

        // AppRun.build with setup() creates the planner from that intent and takes it through
        // setup before any view is read.
        OnBoardingActivity planner = AppRun.build(OnBoardingActivity.class, route).setup().get();
        TextView length = planner.findViewById(R.id.route_length_textview);
        // the arena is 5.3 km from the square, well within the ZOE's 64 %: no charging stop
        AppRun.await(() -> "5 km".contentEquals(length.getText()));
        assertEquals(ARENA_ADDRESS, ((TextView) planner.findViewById(R.id.destination_label_textview)).getText().toString());
        // No charging stop, so the charging stations text stays hidden.
        assertEquals(View.GONE, planner.findViewById(R.id.charging_stations_textview).getVisibility());
    }

    @Test
    public void thePlannersRefusalIsShownAsItsError() throws Exception {
        start(CarTestSession.CLIO);
        // the garage loaded, so the planner is asked for the CLIO (not the error of a missing car)
        OnBoardingActivity probe = new OnBoardingActivity();
        ((CustomApplication) app).activityInjector().inject(probe);
        // The injected probe is never started; it only polls the car cache until the garage has a
        // current car.
        AppRun.await(() -> probe.carListCache.getCurrentCar() != null);
        assertEquals(CarTestSession.CLIO, probe.carListCache.getCurrentCar().getVin());
        // Built by hand with origin_latlng_key and destination_latlng_key, not the map's
        // origin_key and destination_key extras.
        Intent intent = new Intent(app, OnBoardingActivity.class)
                .putExtra("origin_latlng_key", BAN_JELACIC)
                .putExtra("destination_latlng_key", ARENA)
                .putExtra("destination_label_key", ARENA_ADDRESS);
        OnBoardingActivity planner = AppRun.build(OnBoardingActivity.class, intent).setup().get();
        // The banner title is looked up in the planner's wording, so the check follows the wording
        // text.
        String oops = planner.wording.get("banner_title_oups");
        // Searches every text under the window's decor view, since the banner may sit outside the
        // content layout.
        AppRun.await(() -> AppRun.texts(planner.getWindow().getDecorView()).contains(oops));
        // On the error path no route length is set.
        assertTrue(((TextView) planner.findViewById(R.id.route_length_textview)).getText().length() == 0);
    }
}
