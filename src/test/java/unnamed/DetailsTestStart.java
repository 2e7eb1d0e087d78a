package unnamed;

import android.app.Application;

import com.pelderio.carrepo.models.cars.Car;

import java.util.List;
import java.util.concurrent.TimeUnit;

import renault.glue.kamareon.network.kamareon.RxKamareonEndpointInterface;
import stubs.server.StandInServer;

/**
 * The car detail screens' start for tests in other packages: the car tests' start
 * (CarTestSession), the garage read and stored as the dashboard's refresh leaves it, and the ZOE
 * as the current car.
 */
public final class DetailsTestStart {
    public static final String ZOE = CarTestSession.ZOE;
    public static final String CLIO = CarTestSession.CLIO;
    public static final String ACCOUNT_ID = CarTestSession.ACCOUNT_ID;

    public final StandInServer server;
    public final AppPreferences prefs;
    private final CarTestSession session;
    private final Application app;

    public DetailsTestStart(Application app) throws Exception {
        this.app = app;
        session = new CarTestSession(app);
        server = session.server;
        prefs = session.prefs;
        CarTestSession.io(() -> session.cars.getCarsFromApi().blockingFirst());
        CarTestSession.io(() -> session.carDao.getCars().filter(stored -> stored.size() == 2)
                .timeout(10, TimeUnit.SECONDS).blockingFirst());
        prefs.setStringSynchronously("com.accenture.renault.CURRENT_CAR_VIN", ZOE);
    }

    /** Stops the server and empties the stored garage, which outlives the test in the database's instance. */
    public void stop() {
        server.stop();
        CarTestSession.io(() -> session.carDao.deleteAllCars());
    }

    /** The car's last tyre pressures, fetched as the dashboard's tyre block fetches them. */
    public TirePressure pressure(String vin) {
        RxKamareonEndpointInterface endpoint = (RxKamareonEndpointInterface) new KamareonEndpointFactory(
                () -> app, () -> new ContextNetworkMonitor(app), () -> KonfigStore.getInstance(app).getKonfig()).get();
        KamareonRepository repository = (KamareonRepository) new KamareonRepositoryFactory(() -> endpoint, () -> prefs).get();
        return CarTestSession.io(() -> repository.fetchPressure(vin).blockingFirst());
    }

    /** The garage as a new read from the server gives it. */
    public List<Car> garage() {
        return CarTestSession.io(() -> session.cars.getCarsFromApi().blockingFirst());
    }
}
