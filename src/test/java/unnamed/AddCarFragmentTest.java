package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.accenture.bradeza.R;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelderio.carrepo.models.cars.Car;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * Adding a car from the app's start, Ana signed in: by the VIN or the registration number the
 * stand-in knows of, and the refusals (empty field, a VIN it does not know, a car already there).
 */
@RunWith(RobolectricTestRunner.class)
public class AddCarFragmentTest {
    private CarTabTestStart start;
    private AddCarFragment page;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void openThePage() throws Exception {
        start = CarTabTestStart.signIn(RuntimeEnvironment.getApplication());
        start.garage();
        page = start.host.show(AddCarFragment.newInstance());
        CarTabTestStart.idle();
    }

    @After
    public void stopServer() {
        start.stop();
    }

    private void submit(int field, String entry) {
        ((EditText) page.requireView().findViewById(field)).setText(entry);
        page.requireView().findViewById(R.id.submit_button).performClick();
    }

    private static List<String> vins(List<Car> cars) {
        List<String> vins = new ArrayList<>();
        for (Car car : cars) {
            vins.add(car.getVin());
        }
        return vins;
    }

    /** Whether a text view of the host's window shows [text] (a banner). */
    private boolean shows(String text) {
        return shows(start.host.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aVinTheServiceKnowsAddsTheCar() {
        submit(R.id.vin_input, CarTabTestStart.CAPTUR);

        CarTabTestStart.await(() -> start.host.addedVin != null);
        assertEquals(CarTabTestStart.CAPTUR, start.host.addedVin);
        assertTrue(vins(start.host.addedCars).contains(CarTabTestStart.CAPTUR));
        assertEquals(3, start.garage().size());
    }

    @Test
    public void aRegistrationNumberTheServiceKnowsAddsTheCar() {
        ((SwitchButton) page.requireView().findViewById(R.id.vin_reg_switch)).setChecked(false);
        assertEquals(View.GONE, page.requireView().findViewById(R.id.vin_layout).getVisibility());
        submit(R.id.reg_input, "ST 9012-EF");

        CarTabTestStart.await(() -> start.host.addedVin != null);
        assertTrue(vins(start.host.addedCars).contains(CarTabTestStart.CAPTUR));
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutARequest() {
        submit(R.id.vin_input, "");
        CarTabTestStart.idle();

        assertEquals("Neispravan VIN.", ((TextInputLayout) page.requireView().findViewById(R.id.vin_layout)).getError().toString());
        assertNull(start.host.addedVin);
        assertEquals(2, start.garage().size());
    }

    @Test
    public void aVinTheServiceDoesNotKnowShowsItsError() {
        submit(R.id.vin_input, "VF1ZZZ00X60999999");

        CarTabTestStart.await(() -> shows("err.func.wired.notFound"));
        assertNull(start.host.addedVin);
        // the next car added on the page is the one handed on
        submit(R.id.vin_input, CarTabTestStart.CAPTUR);
        CarTabTestStart.await(() -> start.host.addedVin != null);
        assertEquals(CarTabTestStart.CAPTUR, start.host.addedVin);
    }

    @Test
    public void aCarAlreadyInTheGarageIsRefused() {
        submit(R.id.vin_input, CarTabTestStart.CLIO);

        CarTabTestStart.await(() -> shows("err.func.wired.alreadyExists"));
        assertNull(start.host.addedVin);
    }
}
