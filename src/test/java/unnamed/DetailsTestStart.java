package unnamed;

import android.app.Application;

import com.accenture.bradeza.AppRun;
import com.pelderio.carrepo.models.cars.Car;

import java.util.List;

import renault.glue.kamareon.network.kamareon.RxKamareonEndpointInterface;
import stubs.server.StandInServer;

/**
 * The car detail screens' start for tests in other packages: the car tests' start
 * (CarTestSession), Ana signed in with her garage as the app's start stores it, the ZOE current.
 */
public final class DetailsTestStart {
    public static final String ZOE = CarTestSession.ZOE;
    public static final String CLIO = CarTestSession.CLIO;
    public static final String ACCOUNT_ID = CarTestSession.ACCOUNT_ID;

    public final AppRun run;
    public final StandInServer server;
    public final AppPreferences prefs;
    private final CarTestSession session;
    private final Application app;

    public DetailsTestStart(Application app) throws Exception {
        this.app = app;
        session = new CarTestSession(app);
        run = session.run;
        server = session.server;
        prefs = session.prefs;
    }

    public void stop() {
        session.run.stop();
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
