/*
 * Checks three refusals in the pairing and PIN flows under Robolectric, each test with its own
 * PairingAppStart in the field start: a wrong code typed for the car, a PIN confirmed with a
 * different entry, and the outcomes of waiting on PIN enrolments. Screens are opened directly by
 * intent at the step under test, not through the presentation screens. The third test drives
 * RemoteServicesViewModel instances built from the step 3 fragment's factory instead of the
 * screen's buttons. The @After hook stops the server of whichever start was created.
 */
package com.accenture.bradeza.features.accesspairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.accenture.bradeza.R;
import com.accenture.bradeza.features.accesspairing.generic.view.OTPEditText;
import com.accenture.bradeza.features.initpin.InitPinActivity;
import com.pelderio.network.lp.PollStatus;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.PairingRoutes;
import unnamed.InitPinStep3Fragment;
import unnamed.RemoteServicesViewModel;

/**
 * The pairing and PIN rules, from the app's start with Ana signed in: a code other than the one the
 * car shows is refused; a PIN confirmed with another entry is refused; the wait for the car's
 * verdict on a PIN ends with the verdict or the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingRulesTest {

    private PairingAppStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        // Installed once for the class, before any test creates a start.
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        if (start != null) {
            start.stop();
        }
    }

    @Test
    public void aCodeOtherThanTheOneTheCarShowsIsRefused() throws Exception {
        start = new PairingAppStart(PairingAppStart.CLIO);
        // Opens PairCheckActivity directly with vehicle_IVI set to true, skipping the presentation
        // and connect screens that PairingJobsTest goes through.
        start.app.open(new Intent(start.context, PairCheckActivity.class).putExtra("vehicle_IVI", true));
        start.await(PairingAppStart.shows(R.id.btn_ivi_continue), Duration.ofSeconds(1), 10_000);
        start.click(R.id.btn_ivi_continue);
        start.await(PairingAppStart.shows(R.id.btn_ivi_done), Duration.ofMillis(100), 5_000);
        start.click(R.id.btn_ivi_done);
        start.await(PairingAppStart.shows(R.id.btn_ivi_send_code), Duration.ofMillis(100), 5_000);
        start.click(R.id.btn_ivi_send_code);
        start.await(PairingAppStart.shows(R.id.otp_view), Duration.ofMillis(100), 20_000);

        // The code recorded as shown for the car; the test needs it only to pick a different one.
        String shown = PairingRoutes.of(start.server).shownCode(PairingAppStart.CLIO);
        assertNotNull(shown);
        // Picks a code that is certain to differ: if the shown code is 123456 the test types
        // 654321, otherwise it types 123456.
        String wrong = shown.equals("123456") ? "654321" : "123456";
        ((OTPEditText) start.app.front.findViewById(R.id.otp_view)).setText(wrong);
        // The refusal is detected by its message text appearing anywhere on screen within 20_000.
        start.await(front -> start.app.texts().contains("Kod nije ispravan."), Duration.ofMillis(200), 20_000);

        // The input is emptied for another try, and the car stays unpaired with its code still valid.
        assertEquals("", ((OTPEditText) start.app.front.findViewById(R.id.otp_view)).getText().toString());
        // The loading animation must be hidden again, so the screen is left ready for input rather
        // than stuck loading.
        assertEquals(View.GONE, start.app.front.findViewById(R.id.lottie_animation).getVisibility());
        // The same code is still recorded for the car, so a wrong entry neither replaces nor
        // cancels it.
        assertEquals(shown, PairingRoutes.of(start.server).shownCode(PairingAppStart.CLIO));
        // Read through the repository from the API. "Not TRUE" accepts false or null, and
        // blockingFirst throws if the car is missing from the list.
        assertNotEquals(Boolean.TRUE, start.cars().getCarsFromApi().flatMapIterable(list -> list)
                .filter(car -> PairingAppStart.CLIO.equals(car.getVin()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst().getConnected());
    }

    @Test
    public void aPinConfirmedWithAnotherEntryIsRefused() throws Exception {
        start = new PairingAppStart(PairingAppStart.ZOE);
        // Opened directly, so the test starts at step 1 of PIN creation.
        start.app.open(new Intent(start.context, InitPinActivity.class));
        start.await(PairingAppStart.shows(R.id.bt_init_pin_step1_next), Duration.ofMillis(100), 5_000);
        ((EditText) start.app.front.findViewById(R.id.edt_init_pin_step1_code)).setText("2468");
        start.click(R.id.bt_init_pin_step1_next);
        start.await(PairingAppStart.shows(R.id.bt_init_pin_step2_next), Duration.ofMillis(100), 5_000);
        ((EditText) start.app.front.findViewById(R.id.edt_init_pin_step2_code)).setText("2469");
        // The confirmation 2469 differs from step 1's 2468 in one digit.
        start.click(R.id.bt_init_pin_step2_next);
        // The condition never holds, so the app runs for the whole 500 and the refusal can render
        // before the checks.
        start.app.runUntil(front -> false, 500);

        assertTrue(start.app.texts().contains("PIN-ovi se ne podudaraju."));
        // Step 2's button is still present and step 3's is absent, so the flow stayed on step 2.
        assertNotNull(start.app.front.findViewById(R.id.bt_init_pin_step2_next));
        assertEquals(null, start.app.front.findViewById(R.id.bt_init_pin_step3_activate));
        // The confirmation field is emptied, ready for another entry.
        assertEquals("", ((EditText) start.app.front.findViewById(R.id.edt_init_pin_step2_code)).getText().toString());
    }

    @Test
    public void theWaitForThePinEndsWithTheCarsVerdictOrTheFailure() throws Exception {
        start = new PairingAppStart(PairingAppStart.ZOE);
        start.app.open(new Intent(start.context, InitPinActivity.class));
        start.await(PairingAppStart.shows(R.id.bt_init_pin_step1_next), Duration.ofMillis(100), 5_000);
        ((EditText) start.app.front.findViewById(R.id.edt_init_pin_step1_code)).setText("2468");
        start.click(R.id.bt_init_pin_step1_next);
        start.await(PairingAppStart.shows(R.id.bt_init_pin_step2_next), Duration.ofMillis(100), 5_000);
        ((EditText) start.app.front.findViewById(R.id.edt_init_pin_step2_code)).setText("2468");
        start.click(R.id.bt_init_pin_step2_next);
        start.await(PairingAppStart.shows(R.id.bt_init_pin_step3_activate), Duration.ofMillis(100), 5_000);
        // The factory comes from the step 3 fragment, so the view models below get the screen's
        // own dependencies while the activate button is never pressed.
        ViewModelProvider.Factory factory = ((InitPinStep3Fragment) ((FragmentActivity) start.app.front)
                .getSupportFragmentManager().findFragmentById(R.id.container)).viewModelFactory;

        // Two enrolments: the car keeps the later PIN, so the earlier one's wait ends refused.
        RemoteServicesViewModel first = factory.create(RemoteServicesViewModel.class);
        first.initPinCode(PairingAppStart.ZOE, "1357");
        // The transaction id sits two Resource levels deep in the enrolment result, and the later
        // wait is keyed on it.
        String firstId = awaitValue(first.getInitPinCodeResult()).getData().getData().getId();
        RemoteServicesViewModel second = factory.create(RemoteServicesViewModel.class);
        second.initPinCode(PairingAppStart.ZOE, "2468");
        // The second enrolment starts only after the first has returned its id, so 2468 is the
        // later PIN.
        String secondId = awaitValue(second.getInitPinCodeResult()).getData().getData().getId();

        first.checkInitPinCodeDone(firstId);
        // The wait on the first transaction ends REJECTED because the car kept the later PIN.
        assertEquals(PollStatus.REJECTED, awaitValue(first.getInitPinCodeDoneResult()).getData());
        second.checkInitPinCodeDone(secondId);
        // The wait on the second transaction ends COMPLETED.
        assertEquals(PollStatus.COMPLETED, awaitValue(second.getInitPinCodeDoneResult()).getData());

        // A transaction the car knows nothing of ends the wait at once with the failure.
        RemoteServicesViewModel unknown = factory.create(RemoteServicesViewModel.class);
        // An id that no enrolment returned.
        unknown.checkInitPinCodeDone("no-such-transaction");
        // This failure shows as ERROR on the Resource status, not as a PollStatus value.
        assertEquals(Status.ERROR, awaitValue(unknown.getInitPinCodeDoneResult()).getStatus());
    }

    /**
     * Waits until the LiveData holds a non-null value that is no longer LOADING, then returns it;
     * the type parameter T lets it serve both the enrolment result and the poll result.
     */
    private <T> Resource<T> awaitValue(androidx.lifecycle.LiveData<Resource<T>> data) {
        start.await(front -> data.getValue() != null && data.getValue().getStatus() != Status.LOADING, Duration.ofMillis(200), 20_000);
        return data.getValue();
    }
}
