package com.accenture.bradeza.features.accesspairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.accenture.bradeza.R;
import com.accenture.bradeza.features.accesspairing.generic.view.OTPEditText;
import com.accenture.bradeza.features.accesspairing.ivi.IviConnectionSuccessActivity;
import com.accenture.bradeza.features.accesspairing.ivi.PairingConnectIviActivity;
import com.accenture.bradeza.features.initpin.InitPinPresentationActivity;
import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.carrepo.models.cars.Car;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.reactivex.schedulers.Schedulers;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.PairingRoutes;
import unnamed.AppPreferences;

/**
 * Connecting a car from the app's start, Ana signed in: the dashboard's pairing button opens the
 * pairing presentation for the car it shows (PairingPresentationActivity, extra "vehicle_IVI").
 */
@RunWith(RobolectricTestRunner.class)
public class PairingJobsTest {

    private PairingAppStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        if (start != null) {
            start.server.stop();
        }
    }

    private Car storedCar(String vin) {
        return CarsDatabase.getInstance(start.context, AppPreferences.getInstance(start.context)).carDao()
                .getCarByVinSingle(vin).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void theClioIsPairedWithTheCodeItsScreenShows() throws Exception {
        start = new PairingAppStart(PairingAppStart.CLIO);
        start.app.open(new Intent(start.context, PairingPresentationActivity.class).putExtra("vehicle_IVI", true));
        start.click(R.id.pairing_ivi_connect_cta);
        assertTrue(start.app.runUntilFront(PairingConnectIviActivity.class, 5_000));
        start.click(R.id.pairing_ivi_begin_cta);
        assertTrue(start.app.runUntilFront(PairCheckActivity.class, 5_000));

        // Step 1, the contract check, passes after its 5 s.
        start.await(PairingAppStart.shows(R.id.btn_ivi_continue), Duration.ofSeconds(1), 10_000);
        start.click(R.id.btn_ivi_continue);
        start.await(PairingAppStart.shows(R.id.btn_ivi_done), Duration.ofMillis(100), 5_000);
        start.click(R.id.btn_ivi_done);
        start.await(PairingAppStart.shows(R.id.btn_ivi_send_code), Duration.ofMillis(100), 5_000);
        start.click(R.id.btn_ivi_send_code);
        start.await(PairingAppStart.shows(R.id.otp_view), Duration.ofMillis(100), 20_000);

        String shown = PairingRoutes.of(start.server).shownCode(PairingAppStart.CLIO);
        assertNotNull(shown);
        ((OTPEditText) start.app.front.findViewById(R.id.otp_view)).setText(shown);
        // The loader plays until the code is taken, then the data step checks for 5 s.
        start.await(PairingAppStart.shows(R.id.pairing_ivi_understood_cta), Duration.ofMillis(500), 30_000);
        start.click(R.id.pairing_ivi_understood_cta);
        assertTrue(start.app.runUntilFront(IviConnectionSuccessActivity.class, 5_000));

        Car clio = storedCar(PairingAppStart.CLIO);
        assertEquals(Boolean.TRUE, clio.getConnected());
        assertTrue(clio.isOTPPaired());

        start.click(R.id.pairing_ivi_success_cta);
        assertTrue(start.app.runUntilFront(InitPinPresentationActivity.class, 5_000));
    }
}
