package com.accenture.bradeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.carrepo.models.cars.Car;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.AppPreferences;

/**
 * The application's end cancels its jobs and stops following the stored garage.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTerminateTest {

    private static final String CURRENT_VIN = "com.accenture.renault.CURRENT_CAR_VIN";

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void terminateStopsFollowingTheGarage() throws InterruptedException {
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        CarsDatabase cars = CarsDatabase.getInstance(app, prefs);

        store(cars, prefs, "VF1AG000164123456");
        assertEquals("VF1AG000164123456", currentVinWithin(app, 5000));

        app.onTerminate();
        store(cars, prefs, "VF1RFB00X65123457");

        assertNull(currentVinWithin(app, 1500));
        // The database instance outlives the test, as a static field of the app's.
        Thread clear = new Thread(() -> cars.carDao().deleteAllCars());
        clear.start();
        clear.join();
    }

    private static void store(CarsDatabase cars, AppPreferences prefs, String vin) throws InterruptedException {
        Car car = new Car();
        car.setVin(vin);
        // The database is written off the main thread, as the app's repositories write it.
        Thread write = new Thread(() -> cars.carDao().insertCar(car));
        write.start();
        write.join();
        prefs.setStringSynchronously(CURRENT_VIN, vin);
    }

    /** The current car's VIN as the application's car list knows it, waiting up to millis for one. */
    private static String currentVinWithin(CustomApplication app, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Car car = app.subscriptions.getCurrentCar();
            if (car != null) {
                return car.getVin();
            }
            Thread.sleep(20);
        }
        return null;
    }
}
