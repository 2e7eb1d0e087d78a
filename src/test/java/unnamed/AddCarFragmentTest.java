/*
 * Each test signs Ana in through AppRun, opens the add-car page from the main screen's add button,
 * then types into one field and presses submit. The outcome is read three ways: the main screen's
 * current tab (CAR once a car was added, NEW_CAR while the page stays), the current car's VIN, and
 * the garage as the server lists it. Refusals are found as error texts among the main screen's
 * views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.myrenault.features.main.FragmentType;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelderio.carrepo.models.cars.Car;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * Adding a car from the app's start, Ana signed in: by the VIN or the registration number the
 * stand-in knows of, and the refusals (empty field, a VIN it does not know, a car already there).
 */
@RunWith(RobolectricTestRunner.class)
public class AddCarFragmentTest {
    /**
     * Not among Ana's two starting cars, so adding it takes the garage from 2 to 3.
     */
    private static final String CAPTUR = "VF1BJR00X60123458";
    private AppRun app;
    private MainActivity main;
    private AddCarFragment page;

    @BeforeClass
    public static void deviceKeyStore() {
        // Runs once, before any test of the class signs in.
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void openThePage() throws Exception {
        app = AppRun.signIn();
        main = (MainActivity) app.front;
        // The page is added asynchronously, so the fragment is awaited before it is read.
        main.onAddButtonClicked();
        AppRun.await(() -> app.fragment(AddCarFragment.class) != null);
        page = app.fragment(AddCarFragment.class);
    }

    @After
    public void stopServer() {
        // JUnit runs this after every test, failed ones too.
        app.stop();
    }

    /**
     * entry may be empty; the text is set before the click, so submit reads it.
     */
    private void submit(int field, String entry) {
        ((EditText) page.requireView().findViewById(field)).setText(entry);
        page.requireView().findViewById(R.id.submit_button).performClick();
    }

    /** The VINs of the garage, as the app reads it from the server. */
    private List<String> garage() {
        List<String> vins = new ArrayList<>();
        // Reads the cars from the server, not from the page's state, blocking until the
        // repository's first list arrives.
        for (Car car : CarTestSession.io(() -> main.getCarListManager().getCarRepository().getCarsFromApi().blockingFirst())) {
            vins.add(car.getVin());
        }
        return vins;
    }

    /** Whether a text view of the main screen shows [text] (a banner). */
    private boolean shows(String text) {
        return AppRun.texts(main.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void aVinTheServiceKnowsAddsTheCar() {
        submit(R.id.vin_input, CAPTUR);

        AppRun.await(() -> main.getCurrentTab() == FragmentType.CAR);
        assertEquals(CAPTUR, main.getCarListManager().getCurrentCarData().getValue().getVin());
        // The two starting cars plus CAPTUR.
        assertEquals(3, garage().size());
    }

    @Test
    public void aRegistrationNumberTheServiceKnowsAddsTheCar() {
        ((SwitchButton) page.requireView().findViewById(R.id.vin_reg_switch)).setChecked(false);
        // Unchecking the switch hides the VIN field, so the registration field is the one
        // submitted.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.vin_layout).getVisibility());
        submit(R.id.reg_input, "ST 9012-EF");

        AppRun.await(() -> main.getCurrentTab() == FragmentType.CAR);
        assertTrue(garage().contains(CAPTUR));
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutARequest() {
        submit(R.id.vin_input, "");
        // No answer is awaited, since no request should be sent; the main looper is only run until
        // idle.
        AppRun.idle();

        assertEquals("Neispravan VIN.", ((TextInputLayout) page.requireView().findViewById(R.id.vin_layout)).getError().toString());
        assertEquals(FragmentType.NEW_CAR, main.getCurrentTab());
        // Still the two starting cars: nothing reached the server.
        assertEquals(2, garage().size());
    }

    @Test
    public void aVinTheServiceDoesNotKnowShowsItsError() {
        submit(R.id.vin_input, "VF1ZZZ00X60999999");

        AppRun.await(() -> shows("Vozilo nije pronađeno."));
        assertEquals(FragmentType.NEW_CAR, main.getCurrentTab());
        // the next car added on the page becomes current
        submit(R.id.vin_input, CAPTUR);
        AppRun.await(() -> main.getCurrentTab() == FragmentType.CAR);
        assertEquals(CAPTUR, main.getCarListManager().getCurrentCarData().getValue().getVin());
    }

    @Test
    public void aCarAlreadyInTheGarageIsRefused() {
        // A VIN already in Ana's garage.
        submit(R.id.vin_input, "VF1RFB00X65123457");

        AppRun.await(() -> shows("Vozilo je već u vašoj garaži."));
        assertEquals(FragmentType.NEW_CAR, main.getCurrentTab());
    }
}
