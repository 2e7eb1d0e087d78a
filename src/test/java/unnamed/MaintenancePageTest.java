/*
 * Gets MaintenanceViewModel from the signed-in main activity's factory. Each test feeds it a
 * locally built car and waits for the future and past LiveData lists. A car with a plan gets
 * dated, ordered contracts and history. A car without one gets nothing. A higher mileage brings
 * the next service earlier. An unknown car the server refuses gets empty successful lists. The
 * static-plan flag is read per VIN by polling the looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.bradeza.fragments.maintenance.MaintenanceItem;
import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The maintenance page's data from the app's start signed in: the view model the app's injection
 * gives, the cars of the garage, the stand-in's contracts, plan and history.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenancePageTest {
    private static final String ZOE = "VF1AG000164123456";
    private static final String CLIO = "VF1RFB00X65123457";
    private AppRun app;
    private ViewModelProvider.Factory factory;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        app = AppRun.signIn();
        // View models come from the main activity's factory, so they get the dependencies the app
        // injects.
        factory = ((MainActivity) app.front).getViewModelFactory();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    private MaintenanceViewModel viewModel() {
        return factory.create(MaintenanceViewModel.class);
    }

    /** A car of Ana's garage as the garage describes it (stubs/server/data/cars.json). */
    private static Car car(MaintenanceViewModel viewModel, String vin) {
        // Mileage fields depend on the VIN: 12450 and 15000 for the car with a plan, 48200 and
        // 20000 for any other.
        Car car = new Car();
        car.setVin(vin);
        car.setBrand("RENAULT");
        car.setLinkType("OWNER");
        car.setMileage(ZOE.equals(vin) ? "12450" : "48200");
        car.setAnnualMileage(ZOE.equals(vin) ? "15000" : "20000");
        return car;
    }

    private static List<MaintenanceItem> items(Resource<List<MaintenanceItem>> resource) {
        // This asserts success first, so an error resource fails here. That is how an empty list
        // is told apart from a failed one.
        assertEquals(Status.SUCCESS, resource.getStatus());
        return resource.getData();
    }

    private static List<String> titles(List<MaintenanceItem> items) {
        List<String> titles = new ArrayList<>();
        for (MaintenanceItem item : items) {
            titles.add(item.title);
        }
        return titles;
    }

    private static MaintenanceItem firstMaintenance(List<MaintenanceItem> items) {
        for (MaintenanceItem item : items) {
            if (item.dataType == MaintenanceItem.DataType.MAINTENANCE) {
                return item;
            }
        }
        // Throws instead of returning null, so a missing service fails with a clear message rather
        // than a null pointer later.
        throw new AssertionError("no upcoming maintenance");
    }

    @Test
    public void thePageListsTheContractsAndTheUpcomingOperations() {
        MaintenanceViewModel viewModel = viewModel();
        viewModel.refreshData(car(viewModel, ZOE));

        List<MaintenanceItem> upcoming = items(AppRun.await(viewModel.getFutureMaintenanceItems()));
        // in the order of their dates, a service's being the end of its month (so on some days the
        // service comes after the maintenance contract that ends earlier in the same month)
        List<String> titles = titles(upcoming);
        // The titles are sorted so the content check holds on any day. The loop below checks the
        // order itself by end dates.
        Collections.sort(titles);
        assertEquals(List.of("Garancija baterije", "Povezane usluge Z.E.", "Servis", "Ugovor o održavanju"), titles);
        // Each end date may not come after the next one, so the dates are non-decreasing and equal
        // dates are allowed.
        for (int i = 1; i < upcoming.size(); i++) {
            assertFalse(upcoming.get(i - 1).endDate.after(upcoming.get(i).endDate));
        }
        MaintenanceItem service = firstMaintenance(upcoming);
        assertEquals("Redovni servis", service.description);
        assertTrue(service.maintenanceFlag);
        // With the list in date order, the warranty at index 3 is the entry that ends last.
        assertEquals(MaintenanceItem.DataType.WARRANTY, upcoming.get(3).dataType);

        List<MaintenanceItem> history = items(AppRun.await(viewModel.getPastMaintenanceItems()));
        // History keeps the order the view model gives, with the service before the engine
        // warranty.
        assertEquals(List.of("Redovni servis", "Garancija motora"), titles(history));
    }

    @Test
    public void aCarWithNoPlanHasNothingUpcoming() {
        MaintenanceViewModel viewModel = viewModel();
        viewModel.refreshData(car(viewModel, CLIO));

        assertTrue(items(AppRun.await(viewModel.getFutureMaintenanceItems())).isEmpty());
        assertTrue(items(AppRun.await(viewModel.getPastMaintenanceItems())).isEmpty());
    }

    @Test
    public void aHigherMileageBringsTheNextServiceForward() {
        MaintenanceViewModel usual = viewModel();
        Car zoe = car(usual, ZOE);
        usual.refreshData(zoe);
        MaintenanceItem atUsualMileage = firstMaintenance(items(AppRun.await(usual.getFutureMaintenanceItems())));

        MaintenanceViewModel driven = viewModel();
        // The same Car object is changed only after the first list has been read, so the first
        // view model's result is not affected.
        zoe.setMileage("29000");
        driven.refreshData(zoe);
        MaintenanceItem atHigherMileage = firstMaintenance(items(AppRun.await(driven.getFutureMaintenanceItems())));

        // The service must come strictly earlier at 29000 than at 12450.
        assertTrue(atHigherMileage.endDate.before(atUsualMileage.endDate));
    }

    @Test
    public void aCarTheServerRefusesLeavesEachListEmptyRatherThanFailing() {
        MaintenanceViewModel viewModel = viewModel();
        Car captur = new Car();
        captur.setVin("VF1BJR00X60123458");
        captur.setBrand("RENAULT");
        viewModel.refreshData(captur);

        assertTrue(items(AppRun.await(viewModel.getFutureMaintenanceItems())).isEmpty());
        assertTrue(items(AppRun.await(viewModel.getPastMaintenanceItems())).isEmpty());
    }

    @Test
    public void onlyACarWithAStaticPlanOffersIt() {
        assertTrue(hasStaticPlan(ZOE));
        assertFalse(hasStaticPlan(CLIO));
    }

    private boolean hasStaticPlan(String vin) {
        MaintenanceViewModel viewModel = viewModel();
        List<Boolean> answers = new ArrayList<>();
        // Records every value the LiveData posts, in the order posted.
        Observer<Boolean> observer = answers::add;
        viewModel.getHasStaticMaintenance().observeForever(observer);
        viewModel.setVin(vin);
        // The wait is capped at 20 seconds.
        long end = System.currentTimeMillis() + 20_000;
        while (!answers.contains(true) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Two answers with no true among them are taken as a settled false, so the loop ends
            // early instead of waiting out the cap.
            if (answers.size() >= 2 && !answers.contains(true)) {
                break;
            }
            sleep();
        }
        viewModel.getHasStaticMaintenance().removeObserver(observer);
        // The answer comes from the view model's own getter after the observer is removed, not
        // from the recorded list.
        return viewModel.hasStaticMaintenance();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt during the pause fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }
}
