/*
 * Runs three whole flows in Robolectric against the server a PairingAppStart brings up: pairing a
 * car with the code the server records as shown on its screen, pairing another car with a phone
 * number and an activation code, and creating a PIN in four steps that then signs remote orders.
 * Each test puts a new PairingAppStart in the field start, opens its first screen by intent,
 * clicks views by id, and waits for the next view or activity before acting, because each step
 * finishes asynchronously. The key store replacement is installed once for the class, and the
 * @After hook stops the started server after each test.
 */
package com.accenture.bradeza.features.accesspairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.accenture.bradeza.R;
import com.boloorian.android.intlphonewidget.IntlPhoneLayout;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.features.accesspairing.generic.view.OTPEditText;
import com.accenture.bradeza.features.accesspairing.ivi.IviConnectionSuccessActivity;
import com.accenture.bradeza.features.accesspairing.ivi.PairingConnectIviActivity;
import com.accenture.bradeza.features.accesspairing.ze.ZeConnectionSuccessActivity;
import com.accenture.bradeza.features.initpin.InitPinActivity;
import com.accenture.bradeza.features.initpin.InitPinPresentationActivity;
import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.network.lp.PollStatus;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import renault.glue.kamareon.RemoteServiceType;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.PairingRoutes;
import unnamed.InitPinStep4Fragment;
import unnamed.RemoteOrderViewModel;
import unnamed.RemoteServicesViewModel;
import unnamed.Resource2;

/**
 * Connecting a car from the app's start, Ana signed in. The dashboard's buttons (CarStatusFragment,
 * another part's screen) open the pairing presentation with "vehicle_IVI" = the car is not
 * electric, and the PIN presentation with no extra; the tests open them as those buttons do.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingJobsTest {

    private PairingAppStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        // Runs in a static @BeforeClass hook, so it is in place before any test builds a
        // PairingAppStart.
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        // Skipping the stop when start is null keeps a failed construction from adding a
        // NullPointerException on top of the test's own failure.
        if (start != null) {
            start.stop();
        }
    }

    @Test
    public void theClioIsPairedWithTheCodeItsScreenShows() throws Exception {
        start = new PairingAppStart(PairingAppStart.CLIO);
        // The extra vehicle_IVI set to true sends the connect button to PairingConnectIviActivity;
        // the second test shows that false leads to PairingConnectZeActivity instead.
        start.app.open(new Intent(start.context, PairingPresentationActivity.class).putExtra("vehicle_IVI", true));
        // Both button labels being present shows the presentation has rendered before anything is
        // clicked.
        assertTrue(start.app.texts().containsAll(java.util.List.of("Poveži vozilo", "Kasnije")));
        start.click(R.id.pairing_ivi_connect_cta);
        // runUntilFront reports whether the given activity reached the front within the 5_000
        // limit, so a false here means the tap did not navigate.
        assertTrue(start.app.runUntilFront(PairingConnectIviActivity.class, 5_000));
        start.click(R.id.pairing_ivi_begin_cta);
        // From here on, each step is a view inside PairCheckActivity, looked up through
        // start.app.front, and each wait is for the button the next step shows.
        assertTrue(start.app.runUntilFront(PairCheckActivity.class, 5_000));

        // Step 1, the contract check, passes after its 5 s.
        start.await(PairingAppStart.shows(R.id.btn_ivi_continue), Duration.ofSeconds(1), 10_000);
        // The 10_000 limit on the wait above leaves room for the contract check's 5 s before this
        // button appears.
        start.click(R.id.btn_ivi_continue);
        start.await(PairingAppStart.shows(R.id.btn_ivi_done), Duration.ofMillis(100), 5_000);
        start.click(R.id.btn_ivi_done);
        start.await(PairingAppStart.shows(R.id.btn_ivi_send_code), Duration.ofMillis(100), 5_000);
        // No code is recorded for the car before the send button is pressed, so the code read
        // later can only come from this request.
        assertEquals(null, PairingRoutes.of(start.server).shownCode(PairingAppStart.CLIO));
        start.click(R.id.btn_ivi_send_code);
        // The code input appears once the send request has been answered, which is allowed up to
        // 20_000.
        start.await(PairingAppStart.shows(R.id.otp_view), Duration.ofMillis(100), 20_000);

        // The test types exactly the code recorded for the car, as a user would read it off the
        // car's screen.
        String shown = PairingRoutes.of(start.server).shownCode(PairingAppStart.CLIO);
        assertNotNull(shown);
        ((OTPEditText) start.app.front.findViewById(R.id.otp_view)).setText(shown);
        // The loader plays until the code is taken, then the data step checks for 5 s.
        start.await(PairingAppStart.shows(R.id.pairing_ivi_understood_cta), Duration.ofMillis(500), 30_000);
        // The 30_000 wait above covers both the code's acceptance and the data step's 5 s check.
        start.click(R.id.pairing_ivi_understood_cta);
        assertTrue(start.app.runUntilFront(IviConnectionSuccessActivity.class, 5_000));

        // The pairing must leave the car connected and marked as paired by code; getConnected is a
        // Boolean, so comparing it with Boolean.TRUE also fails when it is null.
        Car clio = start.storedCar(PairingAppStart.CLIO);
        assertEquals(Boolean.TRUE, clio.getConnected());
        assertTrue(clio.isOTPPaired());

        // The success screen's button leads on to the PIN presentation, which chains pairing into
        // PIN creation.
        start.click(R.id.pairing_ivi_success_cta);
        assertTrue(start.app.runUntilFront(InitPinPresentationActivity.class, 5_000));
    }

    @Test
    public void theZoeIsPairedWithThePhoneNumberAndItsActivationCode() throws Exception {
        start = new PairingAppStart(PairingAppStart.ZOE);
        start.storeThePerson();
        // The ZOE unpaired first, as the car page's disconnection does.
        unnamed.CarRepository cars = start.cars();
        // Fetches the cars, flattens the list, keeps the car with this VIN, disconnects it, then
        // fetches again. blockingFirst waits on the io scheduler for that second fetch, and it
        // throws if the VIN is absent, because the filter then emits nothing.
        cars.getCarsFromApi().flatMapIterable(list -> list)
                .filter(car -> PairingAppStart.ZOE.equals(car.getVin()))
                .flatMap(cars::disconnectCarFromApi)
                .flatMap(unpaired -> cars.getCarsFromApi())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst();
        // Written as "not TRUE" rather than "FALSE", so both false and a null connection state
        // count as unpaired.
        assertFalse(Boolean.TRUE.equals(start.storedCar(PairingAppStart.ZOE).getConnected()));

        // vehicle_IVI set to false takes the connect button to PairingConnectZeActivity instead of
        // the IVI screen.
        start.app.open(new Intent(start.context, PairingPresentationActivity.class).putExtra("vehicle_IVI", false));
        start.click(R.id.pairing_ivi_connect_cta);
        assertTrue(start.app.runUntilFront(PairingConnectZeActivity.class, 5_000));
        start.click(R.id.pairing_ivi_begin_cta);
        assertTrue(start.app.runUntilFront(PairCheckActivity.class, 5_000));

        // The phone step: her mobile number, with the country's calling code, is recorded.
        start.await(PairingAppStart.shows(R.id.pairing_ze_phone_cta), Duration.ofMillis(100), 10_000);
        // The condition never holds, so this only runs the app for the full 500 before the phone
        // widget is used.
        start.app.runUntil(front -> false, 500);
        IntlPhoneLayout phone = start.app.front.findViewById(R.id.intl_phoneView);
        // The calling code and the local number are set on IntlPhoneLayout as two separate values,
        // not as one string.
        phone.setPrefix(385);
        phone.setNumber("912345678");
        start.click(R.id.pairing_ze_phone_cta);
        // The activation code screen comes after the number is sent; 20_000 is allowed for that
        // step.
        start.await(PairingAppStart.shows(R.id.btn_ze_validate_code), Duration.ofMillis(100), 20_000);

        ((EditText) start.app.front.findViewById(R.id.edt_ze_activation_code)).setText("ZE4821KV");
        start.click(R.id.btn_ze_validate_code);
        // The done button shows only once the activation code has been validated.
        start.await(PairingAppStart.shows(R.id.btn_ze_done), Duration.ofMillis(100), 20_000);
        start.click(R.id.btn_ze_done);
        assertTrue(start.app.runUntilFront(ZeConnectionSuccessActivity.class, 5_000));
        // Unlike the first test, only the connection state is checked for this car, not the
        // code-pairing flag.
        assertEquals(Boolean.TRUE, start.storedCar(PairingAppStart.ZOE).getConnected());

        // From the success screen on to the PIN creation.
        start.navigateUp(R.id.toolbar);
        // Navigating up from the success screen leads forward into InitPinActivity.
        assertTrue(start.app.runUntilFront(InitPinActivity.class, 5_000));
        // Waiting for step 1's button confirms that the PIN flow has actually started, not just
        // its activity.
        start.await(PairingAppStart.shows(R.id.bt_init_pin_step1_next), Duration.ofMillis(100), 5_000);
    }

    @Test
    public void aNewPinIsCreatedInFourStepsAndSignsTheOrders() throws Exception {
        start = new PairingAppStart(PairingAppStart.ZOE);
        // Opened with no extra, the same way the dashboard's PIN button opens it.
        start.app.open(new Intent(start.context, InitPinPresentationActivity.class));
        start.click(R.id.bt_init_pin_presentation_connect);
        assertTrue(start.app.runUntilFront(InitPinActivity.class, 5_000));

        start.await(PairingAppStart.shows(R.id.bt_init_pin_step1_next), Duration.ofMillis(100), 5_000);
        ((EditText) start.app.front.findViewById(R.id.edt_init_pin_step1_code)).setText("2468");
        // Step 2 gets the same 2468 as step 1, so the confirmation matches and step 3 appears;
        // PairingRulesTest covers a mismatch.
        start.click(R.id.bt_init_pin_step1_next);
        start.await(PairingAppStart.shows(R.id.bt_init_pin_step2_next), Duration.ofMillis(100), 5_000);
        ((EditText) start.app.front.findViewById(R.id.edt_init_pin_step2_code)).setText("2468");
        start.click(R.id.bt_init_pin_step2_next);
        start.await(PairingAppStart.shows(R.id.bt_init_pin_step3_activate), Duration.ofMillis(100), 5_000);
        // Activating sends the PIN to the car; step 4 then waits for the car's answer.
        start.click(R.id.bt_init_pin_step3_activate);

        // Step 4 waits for the car to keep the PIN, then lets the user finish.
        start.await(front -> front.findViewById(R.id.bt_init_pin_step4_done) != null
                && front.findViewById(R.id.bt_init_pin_step4_done).isEnabled(), Duration.ofMillis(500), 30_000);
        // Step 4 is the fragment in R.id.container, and its viewModelFactory gives the test the
        // same dependencies the screen uses.
        InitPinStep4Fragment step4 = (InitPinStep4Fragment) ((FragmentActivity) start.app.front)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // Asked through the provider scoped to the step-4 fragment, get returns the instance
        // already held in that fragment's store if there is one, so this reads the result the
        // screen waited on.
        Resource<PollStatus> done = ViewModelProviders.of(step4, step4.viewModelFactory)
                .get(RemoteServicesViewModel.class).getInitPinCodeDoneResult().getValue();
        // SUCCESS carrying COMPLETED means the car confirmed it keeps the PIN, which is what
        // enabled the done button.
        assertEquals(Status.SUCCESS, done.getStatus());
        assertEquals(PollStatus.COMPLETED, done.getData());

        // The new PIN signs a remote order, the old one no longer does.
        RemoteOrderViewModel orders = step4.viewModelFactory.create(RemoteOrderViewModel.class);
        orders.send(PairingAppStart.ZOE, "1234", RemoteServiceType.HORN);
        // 1234 is not the PIN just created, so the horn order signed with it must end in ERROR.
        assertEquals(Status.ERROR, awaitOrder(orders).getStatus());
        orders.send(PairingAppStart.ZOE, "2468", RemoteServiceType.HORN);
        // The same order signed with 2468 succeeds, which shows the car now holds the new PIN.
        assertEquals(Status.SUCCESS, awaitOrder(orders).getStatus());

        start.click(R.id.bt_init_pin_step4_done);
        assertTrue(start.app.runUntilFront(MainActivity.class, 5_000));
        // MainActivity comes back with from_intent_extra set to init_pin_code, which marks that it
        // was reached from PIN creation.
        assertEquals("init_pin_code", start.app.front.getIntent().getStringExtra("from_intent_extra"));
    }

    /**
     * Waits until the order's result exists and is no longer LOADING, then returns it; a null
     * value before the first update counts as still waiting.
     */
    private Resource2<?> awaitOrder(RemoteOrderViewModel orders) {
        start.await(front -> orders.getResult().getValue() != null && orders.getResult().getValue().getStatus() != Status.LOADING,
                Duration.ofMillis(100), 20_000);
        return orders.getResult().getValue();
    }
}
