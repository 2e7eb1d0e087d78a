package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.features.carmileage.StaticMileageFragment;
import com.accenture.bradeza.features.mileage.MileageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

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
    public void anElectricConnectedCarShowsItsBatteryLevelAndNextCharge() {
        CarStatusFragment dashboard = dashboardOf(ZOE);
        FragmentManager children = dashboard.getChildFragmentManager();

        BatteryStatusFragment battery = (BatteryStatusFragment) children.findFragmentById(R.id.carHeaderContainer);
        awaitText(battery, R.id.percent_of_charge, "64%");
        assertEquals(" ~ 190 km", text(battery, R.id.nb_kilometers));
        Fragment schedule = children.findFragmentById(R.id.chargeSchedulefragment);
        AppRun.await(() -> text(schedule, R.id.tvSubTitle).startsWith("Programirano "));
        awaitText(children.findFragmentById(R.id.frame_layout_mileage), R.id.tv_subtitle_mileage, "12450 km");

        // its mileage page: the car's total in the country's unit, km
        dashboard.requireView().findViewById(R.id.frame_layout_mileage).performClick();
        app.await(front -> front instanceof MileageActivity && app.texts().contains("12.450 km"));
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
