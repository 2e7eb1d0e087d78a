package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.features.carmileage.StaticMileageFragment;
import com.accenture.bradeza.features.mileage.MileageActivity;
import com.accenture.bradeza.features.mileage.history.TripHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The car status dashboard from the app's start (its application and injection), Ana signed in:
 * her garage, the page of the current car, pull-to-refresh, and the car gateway's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CarDashboardTest {
    private static final String ZOE = "VF1AG000164123456";
    private static final String CLIO = "VF1RFB00X65123457";
    private AppRun app;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        app = AppRun.signIn();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    private static String text(Fragment page, int id) {
        View view = page.requireView().findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void awaitText(Fragment page, int id, String expected) {
        AppRun.await(() -> expected.equals(text(page, id)));
    }

    private CarStatusFragment dashboardOf(String vin) {
        app.choose(vin);
        return app.dashboard();
    }

    @Test
    public void theGarageListsTheStandInsCarsAndSwitchingChangesTheDashboard() {
        // her two cars and the add item
        assertEquals(3, ((android.widget.Spinner) app.front.findViewById(R.id.main_car_switcher)).getCount());
        CarStatusFragment dashboard = dashboardOf(ZOE);
        FragmentManager children = dashboard.getChildFragmentManager();
        AppRun.await(() -> children.findFragmentById(R.id.carHeaderContainer) instanceof BatteryStatusFragment);
        assertFalse(children.findFragmentById(R.id.hvacFragment).isHidden());

        app.choose(CLIO);
        AppRun.await(() -> children.findFragmentById(R.id.carHeaderContainer) instanceof CarHeaderFragment);
        assertTrue(children.findFragmentById(R.id.hvacFragment).isHidden());
        assertTrue(children.findFragmentById(R.id.frame_layout_mileage) instanceof StaticMileageFragment);
        // pull-to-refresh is for a connected electric car only
        assertFalse(dashboard.requireView().isEnabled());
    }

    @Test
    public void anElectricConnectedCarShowsItsBatteryLevelAndNextCharge() throws Exception {
        CarStatusFragment dashboard = dashboardOf(ZOE);
        FragmentManager children = dashboard.getChildFragmentManager();

        BatteryStatusFragment battery = (BatteryStatusFragment) children.findFragmentById(R.id.carHeaderContainer);
        awaitText(battery, R.id.percent_of_charge, "64%");
        assertEquals(" ~ 190 km", text(battery, R.id.nb_kilometers));
        Fragment schedule = children.findFragmentById(R.id.chargeSchedulefragment);
        AppRun.await(() -> text(schedule, R.id.tvSubTitle).startsWith("Programirano "));
        awaitText(children.findFragmentById(R.id.frame_layout_mileage), R.id.tv_subtitle_mileage, "12450 km");

        // its mileage page: the car's total in the country's unit, km, below the page's bar
        dashboard.requireView().findViewById(R.id.frame_layout_mileage).performClick();
        app.await(front -> front instanceof MileageActivity && app.texts().contains("12.450 km"));
        AppRun.idle();
        assertTrue(top(R.id.mileage_total_distance) >= top(R.id.toolbar) + app.front.findViewById(R.id.toolbar).getHeight());
        // its last 30 days, on the screen: the trip history, on the day of the stand-in's trips
        View last30Days = app.front.findViewById(R.id.mileage_page_appointment_button);
        assertTrue(last30Days.getHeight() > 0 && top(R.id.mileage_page_appointment_button) + last30Days.getHeight() <= app.front.getWindow().getDecorView().getHeight());
        last30Days.performClick();
        // opened as AppRun opens a screen, its list watched before any day's answer can arrive
        ActivityController<TripHistoryActivity> history = AppRun.build(TripHistoryActivity.class, shadowOf(app.front).getNextStartedActivity()).create();
        int[] answers = {0};
        Field adapter = TripHistoryActivity.class.getDeclaredField("tripAdapter");
        adapter.setAccessible(true);
        ((TripAdapter) adapter.get(history.get())).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        app.front = history.start().postCreate(null).resume().visible().get();
        AppRun.await(() -> answers[0] == 1);
        // the daily block shows the day's summary, no longer behind spinners: no trips today
        app.await(front -> app.texts().containsAll(List.of("0,0km", "0H00")));
        // the stand-in's trips are of the day before yesterday: back a day at a time, each day's answer awaited
        ViewGroup days = app.front.findViewById(R.id.swipeSelector);
        for (int back = 1; back <= 2; back++) {
            days.getChildAt(0).performClick();
            int asked = back + 1;
            AppRun.await(() -> answers[0] == asked);
        }
        app.await(front -> app.texts().containsAll(List.of("24,5km", "26,0km")));
    }

    private int top(int id) {
        int[] at = new int[2];
        app.front.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void pullToRefreshReadsTheCarAgain() throws Exception {
        CarStatusFragment dashboard = dashboardOf(ZOE);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) dashboard.requireView();
        Fragment schedule = dashboard.getChildFragmentManager().findFragmentById(R.id.chargeSchedulefragment);
        AppRun.await(() -> text(schedule, R.id.tvSubTitle).startsWith("Programirano ") && !refresh.isRefreshing());
        assertTrue(refresh.isEnabled());

        app.setChargeMode(ZOE, "always_charging");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();

        awaitText(schedule, R.id.tvSubTitle, "Punjenje nije programirano");
        AppRun.await(() -> !refresh.isRefreshing());
    }

    private static String word(String key) {
        return ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getWording().get(key);
    }

    @Test
    public void theLockStatusOfTheConnectedCarIsShown() {
        CarStatusFragment dashboard = dashboardOf(ZOE);
        Fragment lock = dashboard.getChildFragmentManager().findFragmentById(R.id.carLockStatusFragment);
        awaitText(lock, R.id.tvCarLockStatus, word("status_locked"));
        assertTrue(text(lock, R.id.carData).startsWith("Ažurirano "));
    }

    @Test
    public void aCarGatewayErrorShowsTheDataAsNotAvailable() {
        // The sign-in's own reading of the car has ended (a refresh still running would skip the
        // next one, and its answers could come after the gateway's error)
        AppRun.await(() -> {
            CarStatusFragment signedIn = app.fragment(CarStatusFragment.class);
            return signedIn != null && signedIn.getChildFragmentManager().findFragmentById(R.id.frame_layout_mileage) != null
                    && !((SwipeRefreshLayout) signedIn.requireView()).isRefreshing();
        });
        // A car gateway token the gateway does not know (revoked), which the app still holds as fresh,
        // and no mileage of the day stored
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setStringSynchronously("KAMEREON_TOKEN", "revoked-token");
        prefs.setLong("KAMEREON_TOKEN_TIMESTAMP", System.currentTimeMillis());
        prefs.setStringSynchronously("DYNAMIC_MILEAGE_" + ZOE, null);
        CarStatusFragment dashboard = dashboardOf(ZOE);
        FragmentManager children = dashboard.getChildFragmentManager();

        awaitText(children.findFragmentById(R.id.hvacFragment), R.id.tvStatusValue, "Podaci nisu dostupni");
        awaitText(children.findFragmentById(R.id.chargeSchedulefragment), R.id.tvSubTitle, "Podaci nisu dostupni");
        awaitText(children.findFragmentById(R.id.frame_layout_mileage), R.id.tv_subtitle_mileage, "Podaci nisu dostupni");
        awaitText(children.findFragmentById(R.id.carHeaderContainer), R.id.percent_of_charge, "Greška");
        awaitText(children.findFragmentById(R.id.carLockStatusFragment), R.id.tvCarLockStatus, word("status_unknown"));
    }
}
