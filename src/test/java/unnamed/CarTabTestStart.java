package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelProviders;

import com.accenture.bradeza.CustomApplication;
import com.pelderio.carrepo.models.cars.Car;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The car tab's start for the tests: Ana signed in against the stand-in server (CarTestSession),
 * a page host with the app's injection (CarTabTestHost), her garage read as the app reads it, and
 * the current car chosen as the main screen's car switcher chooses it.
 */
public final class CarTabTestStart {
    public static final String ZOE = CarTestSession.ZOE;
    public static final String CLIO = CarTestSession.CLIO;
    public static final String CAPTUR = CarTestSession.CAPTUR;

    public final StandInServer server;
    public final AppPreferences prefs;
    public final CarTabTestHost host;
    /** The app's list of the garage's cars (CarListManager), as the application holds it. */
    public final CarListManager carList;
    private final CarTestSession session;

    private CarTabTestStart(Application app) throws Exception {
        session = new CarTestSession(app);
        server = session.server;
        prefs = session.prefs;
        carList = ((CustomApplication) app).subscriptions;
        host = Robolectric.buildActivity(CarTabTestHost.class).setup().get();
    }

    public static CarTabTestStart signIn(Application app) throws Exception {
        return new CarTabTestStart(app);
    }

    /** The garage as the app reads it from the server (CarRepository), which stores it in the app's database. */
    public List<Car> garage() {
        return CarTestSession.io(() -> carList.getCarRepository().getCarsFromApi().blockingFirst());
    }

    /** Makes the car of [vin] of [garage] the current car, as the car switcher does. */
    public Car choose(List<Car> garage, String vin) {
        Car car = null;
        for (Car each : garage) {
            if (vin.equals(each.getVin())) {
                car = each;
            }
        }
        if (car == null) {
            throw new AssertionError(vin + " is not in the garage");
        }
        prefs.setStringSynchronously("com.accenture.renault.CURRENT_CAR_VIN", vin);
        await(() -> carList.getCurrentCar() != null && vin.equals(carList.getCurrentCar().getVin()));
        ViewModelProviders.of(host, host.viewModelFactory).get(CarSelectionViewModel.class).setVin(vin);
        carList.setCurrentCarData(car);
        idle();
        return car;
    }

    /**
     * Stops the server and leaves the stored garage empty: the database instance outlives the
     * test, as a static field of the app's.
     */
    public void stop() {
        CarTestSession.io(() -> session.carDao.deleteAllCars());
        server.stop();
    }

    /** Sets the car's charge mode at the car gateway, as the charge planner does. */
    public void setChargeMode(String vin, String mode) {
        CarTestSession.io(() -> session.kamereon.postChargeMode(vin, mode).blockingGet());
    }

    /** Runs the main looper until [condition] holds (20 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Not in time");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
