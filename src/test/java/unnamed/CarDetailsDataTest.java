package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import androidx.room.Room;
import com.pelderio.carrepo.CarsDatabase;
import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.shared.network.NetworkMonitor;
import renault.glue.kamareon.KamareonDatabase;
import renault.glue.kamareon.models.Cockpit;
import renault.glue.kamareon.network.kamareon.RxKamareonEndpointInterface;
import stubs.server.StandInServer;
import stubs.server.StandIns;

/**
 * The car data the detail screens read (mileage history, trips, the dongle's cockpit), joined as
 * the app's factories join them, against the stand-in server's car VF1AG000164123456.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarDetailsDataTest {
    private static final String ZOE = "VF1AG000164123456";
    /**
     * With application = Application.class, none of the app's own start runs; each object a test
     * needs is built in the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Drops the app's singletons, then points every server-address setting at the new server.
        server = StandIns.start(app);
        BuildVariantStore buildUtils = new BuildVariantStore(AppPreferences.getInstance(app));
        // blockingGet holds the setup until the configuration call ends.
        new ConfigRepository(app, new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(), buildUtils)),
                new ConfDao(app), new WordingDao(app)).getConf(7).blockingGet();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private KamareonRepository kamareonRepository() {
        // The suppliers hand the factory the context, network monitor and current config; get() is
        // cast to the endpoint type.
        RxKamareonEndpointInterface endpoint = (RxKamareonEndpointInterface) new KamareonEndpointFactory(
                () -> app, () -> new ContextNetworkMonitor(app), () -> KonfigStore.getInstance(app).getKonfig()).get();
        // Each call builds a new endpoint and repository, so no state passes from one call to the
        // next.
        return (KamareonRepository) new KamareonRepositoryFactory(() -> endpoint, () -> AppPreferences.getInstance(app)).get();
    }

    private TripHistoryViewModel tripHistory() {
        // A new view model on a fresh repository for each test.
        return new TripHistoryViewModel(kamareonRepository(), new BuildVariantStore(AppPreferences.getInstance(app)));
    }

    /**
     * Gives up after 10 seconds and then fails with the last status's message.
     */
    private static <T> T await(LiveData<Resource<T>> live) {
        long end = System.currentTimeMillis() + 10_000;
        // Idling the main looper delivers values posted from background threads; yield lets those
        // threads run. The loop ends once a value arrives that is not LOADING.
        while ((live.getValue() == null || live.getValue().getStatus() == Status.LOADING) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer", live.getValue());
        // The resource's message is the failure text, so an ERROR shows why.
        assertEquals(live.getValue().getMessage(), Status.SUCCESS, live.getValue().getStatus());
        return live.getValue().getData();
    }

    private static Date day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so December is 11. The time is set to noon, away from
        // either midnight.
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar.getTime();
    }

    /** The day of the stand-in's data, as it serves it. */
    private static Date served(int year, int month, int day) {
        LocalDate served = StandInServer.served(LocalDate.of(year, month, day));
        return day(served.getYear(), served.getMonthValue(), served.getDayOfMonth());
    }

    /** The month code of the stand-in's data, as it serves it. */
    private static String served(int year, int month) {
        // For example, a YearMonth of 2026-12 formats as "202612".
        return StandInServer.served(YearMonth.of(year, month)).format(DateTimeFormatter.ofPattern("yyyyMM"));
    }

    @Test
    public void theMileageHistoryAsksForThePeriodTypeItNames() {
        // The last argument names the period type the request asks for.
        Mileage byMonth = kamareonRepository().fetchMileage(ZOE, served(2026, 11), served(2026, 12), "month").blockingFirst();
        List<SummariesItem> months = byMonth.getData().getAttributes().getSummaries();

        assertEquals(2, months.size());
        // The newer month comes first.
        assertEquals(served(2026, 12), months.get(0).getMonth());
        // 34 + 18 + 61 = 113, the month's total.
        assertEquals(34 + 18 + 61, months.get(0).getDistance());
        assertEquals(120, months.get(1).getDistance());
    }

    @Test
    public void aDayWithTripsListsThemWithTheirTotals() {
        TripHistoryViewModel viewModel = tripHistory();

        List<TripsItem> trips = await(viewModel.getTrips(ZOE, served(2026, 12, 14)));
        TripSummary summary = await(viewModel.getSummary(ZOE, served(2026, 12, 14)));

        assertEquals(2, trips.size());
        assertEquals("t-1001", trips.get(0).getTripId());
        assertEquals(50.5, summary.mileage, 0.001);
        // The two trips' 35 and 40 minutes: 75 × 60,000 = 4,500,000 ms.
        assertEquals((35 + 40) * 60_000L, summary.durationMillis);
    }

    @Test
    public void aDayWithoutTripsGivesAnEmptyList() {
        TripHistoryViewModel viewModel = tripHistory();

        // A day without trips still answers SUCCESS, with an empty list and a zero summary.
        assertTrue(await(viewModel.getTrips(ZOE, served(2026, 12, 13))).isEmpty());
        assertEquals(0.0, await(viewModel.getSummary(ZOE, served(2026, 12, 13))).mileage, 0.0);
    }

    @Test
    public void theDateOptionsEndOnTheDayAsked() {
        List<DateOption> options = await(tripHistory().getDateOptions(day(2026, 12, 14)));

        assertEquals(TripHistoryViewModel.DAYS, options.size());
        // getDate gives only the day of the month, so just that part of the last option is
        // compared.
        assertEquals(day(2026, 12, 14).getDate(), ((Date) options.get(options.size() - 1).value).getDate());
    }

    @Test
    public void theAutonomyShowsTheDongleCockpitAndKeepsIt() {
        // The dongle token is stored before the repository is built.
        AppPreferences.getInstance(app).setStringSynchronously("com.accenture.renault.DONGLE_ACCESS_TOKEN", "dongle-token");
        NetworkMonitor monitor = new ContextNetworkMonitor(app);
        CockpitRepository repository = (CockpitRepository) new CarRepositoryFactory(
                () -> ServiceFactory.makeAuthWebService(monitor), () -> ServiceFactory.makeCarAdapterDongleWebService(monitor),
                () -> AppPreferences.getInstance(app)).get();
        // Both databases live only in memory; main-thread queries are allowed because the test
        // calls the DAOs directly.
        KamareonDatabase kamareon = Room.inMemoryDatabaseBuilder(app, KamareonDatabase.class).allowMainThreadQueries().build();
        CarsDatabase cars = Room.inMemoryDatabaseBuilder(app, CarsDatabase.class).allowMainThreadQueries().build();
        Car zoe = new Car();
        zoe.setVin(ZOE);
        cars.carDao().insertCar(zoe);
        AutonomyViewModel viewModel = new AutonomyViewModel(repository, kamareon.cockpitDao(), cars.carDao());
        // LiveData only computes while it has an active observer, so both are observed before the
        // VIN is set.
        viewModel.getCar().observeForever(resource -> { });
        viewModel.getCockpit().observeForever(resource -> { });

        // Setting the VIN starts loading of both the car and the cockpit.
        viewModel.setVin(ZOE);

        Cockpit cockpit = await(viewModel.getCockpit());
        assertEquals(Integer.valueOf(190), cockpit.getFuelAutonomy());
        assertEquals("190", AutonomyData.from(cockpit, "Km").getFuelAutonomy());
        assertEquals(ZOE, await(viewModel.getCar()).getVin());
        // Read back from the database, showing that the view model stored the fetched cockpit.
        assertEquals(Integer.valueOf(190), kamareon.cockpitDao().getCockpitByVin(ZOE).blockingGet().getFuelAutonomy());
    }
}
