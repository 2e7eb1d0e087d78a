/*
 * Robolectric tests that drive the main screen's map tab for a signed-in session whose current car
 * is chosen per test, with the device's last known GPS fix set to a fixed square. They assert on
 * what the fake map records (camera target, markers, polygons, the my-location flag), on view
 * visibility and text, and on the intents the tab starts. Each test calls start first and then
 * openMap; mapWithTheArenaSearched adds a search result routed back through the search field. The
 * session's run and FakeMaps.maps are shared state, torn down after every test. Every wait uses
 * AppRun.await on a condition rather than asserting right after the action that triggers it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.features.navigation.tripdetails.TripDetailsActivity;
import com.accenture.myrenault.features.main.FragmentType;
import com.accenture.myrenault.R;
import com.accenture.myrenault.features.navigation.search.SearchActivity;
import com.accenture.myrenault.features.smartrouteplanner.onboarding.OnBoardingActivity;
import com.google.android.gms.maps.model.LatLng;
import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.maps.FakeMaps;

/**
 * The map tab (NavigationFragment) from the app's start, Ana signed in with a car of her garage
 * as the current car, the device at Ban Jelačić square: the user's position, a searched address
 * with its route, find my car, the reachable area of the ZOE, sending a destination to the car and
 * a refused location permission. The tab is the main screen's map tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeMaps.ShadowMapView.class, FakeMaps.ShadowMapsInitializer.class,
        FakeMaps.ShadowFusedLocationProviderClient.class})
public class NavigationFragmentTest {
    // Position given to the device as its last known fix; camera targets and route origins are
    // compared with it through near.
    private static final LatLng BAN_JELACIC = new LatLng(45.8131, 15.9775);
    // Place the search screen hands back, together with ARENA_ADDRESS, in mapWithTheArenaSearched
    // and the route checks.
    private static final LatLng ARENA = new LatLng(45.7717, 15.9436);
    private static final String ARENA_ADDRESS = "Ulica Vice Vukova 8, 10000 Zagreb, Croatia";

    // Robolectric's application, whose shadow grants or denies permissions and whose location
    // service gets the fake fix.
    private final Application app = RuntimeEnvironment.getApplication();
    // Null until start runs, which is why stopServer checks it before stopping the run.
    private CarTestSession session;

    // Installs AndroidKeyStoreStandIn once for the class, before any test signs in.
    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        // Clearing FakeMaps.maps stops FakeMaps.lastMap in the next test from returning a map left
        // over from this one.
        if (session != null) session.run.stop();
        FakeMaps.maps.clear();
    }

    /** Signs Ana in with [vin] as the current car, the device at [position]. */
    private void start(String vin, boolean locationGranted) throws Exception {
        // A fresh session per test; choose(vin) makes that car the current one before the tab is
        // opened.
        session = new CarTestSession(app);
        session.run.choose(vin);
        // The fix is stamped with the current time and set as the GPS provider's last known
        // location on the shadowed LocationManager.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(BAN_JELACIC.latitude);
        here.setLongitude(BAN_JELACIC.longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The permission is settled before the tab opens, so the map sees a granted or refused
        // state from its first check.
        if (locationGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /** The main screen's map tab. */
    private MainActivity openMap() {
        // Assumes the session's front activity is MainActivity; the cast fails otherwise.
        MainActivity host = (MainActivity) session.run.front;
        host.showTab(FragmentType.MAP);
        // The fragment is attached after showTab returns, so the method waits for map() to find it
        // before handing back the host.
        AppRun.await(() -> map() != null);
        return host;
    }

    // Looked up on every call rather than kept, and null until the tab has been shown.
    private NavigationFragment map() {
        return session.run.fragment(NavigationFragment.class);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns null when no TextView has that id, which keeps await conditions false instead of
        // throwing.
        return view == null ? null : view.getText().toString();
    }

    // Null a gives false; each axis must differ by less than 1e-6 degrees, so 45.8131 against
    // 45.8131004 matches but against 45.8132 does not.
    private static boolean near(LatLng a, LatLng b) {
        return a != null && Math.abs(a.latitude - b.latitude) < 1e-6 && Math.abs(a.longitude - b.longitude) < 1e-6;
    }

    /**
     * The map with the user on it, then the arena as the address the search screen hands back:
     * the map shows it.
     */
    private MainActivity mapWithTheArenaSearched(String vin) throws Exception {
        start(vin, true);
        MainActivity host = openMap();
        // Waiting for the camera to settle on the user first means the later camera check on ARENA
        // shows a move away from that position.
        AppRun.await(() -> FakeMaps.lastMap() != null && near(FakeMaps.lastMap().cameraTarget, BAN_JELACIC));
        // the empty search field opens the search screen, whose pick comes back to the field
        Fragment field = map().getChildFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        ((ViewGroup) field.requireView()).getChildAt(0).performClick();
        // The next started activity is the one the field's click launched; reading it removes it
        // from the shadow's queue.
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The result carries the pick under the "search-address" extra as a SearchResult.
        shadowOf(host).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("search-address", new SearchResult(ARENA_ADDRESS, ARENA)));
        // The card showing the address is the sign that the result has been handled.
        AppRun.await(() -> ARENA_ADDRESS.equals(text(host.findViewById(R.id.card_container), R.id.address_textview)));
        return host;
    }

    @Test
    public void theMapShowsTheUsersPosition() throws Exception {
        start(CarTestSession.CLIO, true);
        MainActivity host = openMap();
        // Both the my-location layer and the camera on the square must hold, since the fake map
        // can exist before either is set.
        AppRun.await(() -> FakeMaps.lastMap() != null && FakeMaps.lastMap().myLocationEnabled
                && near(FakeMaps.lastMap().cameraTarget, BAN_JELACIC));
        // With location granted the my-location button is shown.
        assertEquals(View.VISIBLE, host.findViewById(R.id.navigation_my_location).getVisibility());
        // a petrol car: fuel stations rather than charging spots
        assertEquals(View.VISIBLE, host.findViewById(R.id.navigation_station).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.navigation_charge_station).getVisibility());
    }

    @Test
    public void aSearchedAddressIsShownWithItsRouteToTripDetails() throws Exception {
        MainActivity host = mapWithTheArenaSearched(CarTestSession.CLIO);
        // The map the search landed on, read once for both marker and camera checks.
        FakeMaps.FakeMap map = FakeMaps.lastMap();
        // The searched place is marked with a SearchResult tag at its own coordinates.
        assertTrue(map.shownMarkers().stream().anyMatch(m -> m.tag instanceof SearchResult && near(m.position, ARENA)));
        assertTrue(near(map.cameraTarget, ARENA));

        host.findViewById(R.id.card_container).findViewById(R.id.itinerary_cta).performClick();
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals(TripDetailsActivity.class.getName(), route.getComponent().getClassName());
        // The trip runs from the device's fix to the searched place, under the origin_key and
        // destination_key extras.
        assertTrue(near(route.getParcelableExtra("origin_key"), BAN_JELACIC));
        assertTrue(near(route.getParcelableExtra("destination_key"), ARENA));
    }

    @Test
    public void theRouteOfTheElectricCarGoesToTheRoutePlanner() throws Exception {
        // The same search with the ZOE current; the itinerary button then opens OnBoardingActivity
        // instead of TripDetailsActivity.
        MainActivity host = mapWithTheArenaSearched(CarTestSession.ZOE);

        host.findViewById(R.id.card_container).findViewById(R.id.itinerary_cta).performClick();
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), route.getComponent().getClassName());
        // The planner gets the address text as its destination label.
        assertEquals(ARENA_ADDRESS, route.getStringExtra("destination_label_key"));
    }

    @Test
    public void findMyCarShowsTheCarsLastPositionWithItsAddress() throws Exception {
        // Location refused at start, so the car's marker is shown without a user position.
        start(CarTestSession.ZOE, false);
        MainActivity host = openMap();
        AppRun.await(() -> FakeMaps.lastMap() != null && FakeMaps.lastMap().shownMarkers().stream()
                .anyMatch(m -> m.tag instanceof CarLocationData));
        View button = host.findViewById(R.id.navigation_car_location);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The button is visible before it is enabled; clicking it early would do nothing useful.
        AppRun.await(button::isEnabled);

        button.performClick();
        // Idling the main looper runs the camera move the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The car's last position is the square itself, so the camera lands on BAN_JELACIC.
        assertTrue(near(FakeMaps.lastMap().cameraTarget, BAN_JELACIC));
        View card = host.findViewById(R.id.card_container);
        AppRun.await(() -> "Trg bana Josipa Jelačića, 10000 Zagreb, Croatia".equals(text(card, R.id.car_address)));
        // the user's position comes once the permission is granted: the card gives the distance
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fragment's permission callback is called directly with a granted result.
        map().onRequestPermissionsResult(1234, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Car and device share the same coordinates, so the distance shown is "0.0 km".
        AppRun.await(() -> "0.0 km".equals(text(card, R.id.car_distance_matrix)));
    }

    @Test
    public void theReachableAreaOfTheElectricCarIsDrawnAroundTheUser() throws Exception {
        start(CarTestSession.ZOE, true);
        MainActivity host = openMap();
        TextView label = host.findViewById(R.id.navigation_reachable_area_text);
        // the ZOE's battery level and range, once the area around the user is asked for
        AppRun.await(() -> "64% ~190km".contentEquals(label.getText()));
        // Taken before the click so the polygons watched belong to this map.
        FakeMaps.FakeMap map = FakeMaps.lastMap();
        // the ZOE is connected to Ana: its reachable-area button is there to tap
        assertEquals(View.VISIBLE, host.findViewById(R.id.navigation_reachable_area).getVisibility());

        host.findViewById(R.id.navigation_reachable_area).performClick();
        // the route planner's area replaces the circle drawn while it is on its way
        AppRun.await(() -> !map.polygons.isEmpty());
        // The last polygon drawn has more than two points, so it encloses an area.
        assertTrue(map.polygons.get(map.polygons.size() - 1).getPoints().size() > 2);
    }

    @Test
    public void aSearchedDestinationIsSentToTheCar() throws Exception {
        MainActivity host = mapWithTheArenaSearched(CarTestSession.ZOE);

        host.findViewById(R.id.card_container).findViewById(R.id.send_to_car_cta).performClick();
        // Reads the response LiveData of the SendToCarViewModel kept for the host activity.
        SendToCarViewModel sent = ViewModelProviders.of(host).get(SendToCarViewModel.class);
        // AppRun.await returns the resource once it arrives; the send must end in SUCCESS.
        assertEquals(Status.SUCCESS, AppRun.await(sent.getResponse()).getStatus());
        // The first destination sent is the searched address.
        assertEquals(ARENA_ADDRESS, sent.getResponse().getValue().getData().getAttributes().getDestinations().get(0).getAddress());
    }

    @Test
    public void aRefusedLocationPermissionLeavesTheMapWithoutTheUser() throws Exception {
        start(CarTestSession.CLIO, false);
        MainActivity host = openMap();
        AppRun.await(() -> FakeMaps.lastMap() != null);
        NavigationFragment map = map();
        // the permission is asked for once the map is there, and the user refuses
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        // The refusal is delivered straight to the fragment's callback.
        map.onRequestPermissionsResult(1234, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission the my-location layer stays off and the camera is never aimed, so
        // its target stays null.
        assertFalse(FakeMaps.lastMap().myLocationEnabled);
        assertNull(FakeMaps.lastMap().cameraTarget);
        View myLocation = host.findViewById(R.id.navigation_my_location);
        // The button passes if it is hidden or on its way to being hidden, since isOrWillBeShown
        // is false during a hide.
        assertTrue(myLocation.getVisibility() != View.VISIBLE
                || !((com.google.android.material.floatingactionbutton.FloatingActionButton) myLocation).isOrWillBeShown());
    }
}
