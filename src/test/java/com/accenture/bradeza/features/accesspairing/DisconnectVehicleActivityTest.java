/*
 * Builds the disconnect screen with the VIN and account id that the dashboard's action passes,
 * taps confirm and pumps the main looper until the screen finishes. Each check of the car reads
 * the garage afresh through DetailsTestStart, so it sees the state after unpairing rather than an
 * earlier copy.
 */
package com.accenture.bradeza.features.accesspairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.pelderio.carrepo.models.cars.Car;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.DetailsTestStart;

/**
 * The unpairing screen from the app's start, Ana signed in, opened as the dashboard's disconnect
 * action opens it (the current car's VIN and the account): confirming unpairs the ZOE, the screen
 * returns OK, and a later read of the garage shows the car no longer connected, nor its driver.
 */
@RunWith(RobolectricTestRunner.class)
public class DisconnectVehicleActivityTest {
    private DetailsTestStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        start = new DetailsTestStart(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        start.stop();
    }

    /**
     * Reads the garage anew on each call and returns the car whose VIN is DetailsTestStart.ZOE,
     * failing if that car is absent.
     */
    private Car zoe() {
        for (Car car : start.garage()) {
            if (car.getVin().equals(DetailsTestStart.ZOE)) {
                return car;
            }
        }
        throw new AssertionError("No ZOE in the garage");
    }

    @Test
    public void confirmingUnpairsTheCar() {
        // Precondition: the car starts out connected.
        assertEquals(Boolean.TRUE, zoe().getConnected());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisconnectVehicleActivity.class)
                .putExtra("vin", DetailsTestStart.ZOE)
                .putExtra("accountId", DetailsTestStart.ACCOUNT_ID);
        DisconnectVehicleActivity screen = AppRun.build(DisconnectVehicleActivity.class, intent).setup().get();

        screen.findViewById(R.id.disconnect_vehicle_confirm).performClick();
        // Waits up to 20 seconds of wall time, idling the main looper each turn so that callbacks
        // posted by the unpairing run; the yield gives background threads a turn.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (!screen.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // assertNotEquals accepts both false and null as not connected.
        assertNotEquals(Boolean.TRUE, zoe().getConnected());
        assertFalse(zoe().isDriverConnected());
    }
}
