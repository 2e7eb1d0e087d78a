package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The garage of the signed-in account as the car tab reads it (CarRepository through
 * CarsEndpointInterface), the current car, adding a car and the mileage of a car without
 * connection.
 */
@RunWith(RobolectricTestRunner.class)
public class CarGarageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CarTestSession session;

    @Before
    public void signIn() throws Exception {
        session = new CarTestSession(app);
    }

    @After
    public void stopServer() {
        session.run.stop();
    }

    private static List<String> vins(List<Car> cars) {
        List<String> vins = new ArrayList<>();
        for (Car car : cars) {
            vins.add(car.getVin());
        }
        return vins;
    }

    @Test
    public void theGarageListsTheStandInCarsAndTheCurrentCarDecidesTheDashboard() {
        List<Car> garage = CarTestSession.io(() -> session.cars.getCarsFromApi().blockingFirst());
        assertEquals(List.of(CarTestSession.ZOE, CarTestSession.CLIO), vins(garage));

        session.prefs.setStringSynchronously("com.accenture.renault.CURRENT_CAR_VIN", CarTestSession.ZOE);
        Car zoe = CarTestSession.io(() -> session.cars.getCurrentCar(session.prefs).blockingGet());
        // CarStatusFragment shows the battery, charge and air-conditioning parts only for this one.
        assertTrue(zoe.isElectric() && zoe.isDriverConnected());

        session.prefs.setStringSynchronously("com.accenture.renault.CURRENT_CAR_VIN", CarTestSession.CLIO);
        Car clio = CarTestSession.io(() -> session.cars.getCurrentCar(session.prefs).blockingGet());
        assertEquals(CarTestSession.CLIO, clio.getVin());
        assertFalse(clio.isElectric());
        assertEquals("48200", clio.getMileage());
    }

    @Test
    public void aCarAddedByItsVinOrRegistrationJoinsTheGarage() {
        List<Car> garage = CarTestSession.io(() -> session.cars.addCarFromApi(VehicleInfoFactory.INSTANCE.newInstance(" vf1bjr00x60123458 ", "HR")).blockingFirst());
        assertEquals(List.of(CarTestSession.ZOE, CarTestSession.CLIO, CarTestSession.CAPTUR), vins(garage));
        // The cars are stored after the list is handed on (CarRepository.storeCarsInDb).
        assertEquals(3, CarTestSession.io(() -> session.carDao.getCars().filter(stored -> stored.size() == 3)
                .timeout(10, java.util.concurrent.TimeUnit.SECONDS).blockingFirst()).size());

        AddCarRequest byPlate = VehicleInfoFactory.INSTANCE.newInstance("st 9012-ef", "HR");
        assertNull(byPlate.getVin());
        assertEquals("ST9012EF", byPlate.getRegistrationNumber());
    }

    @Test
    public void anUnknownVinEndsInTheErrorTheAddScreenShows() {
        MutableLiveData<Resource2<List<Car>>> result = new MutableLiveData<>();
        session.cars.addCarFromApi(VehicleInfoFactory.INSTANCE.newInstance("VF1AAAAAAAAAAAAAA", "HR"))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ResourceStatusObserver<>(result, new DefaultErrorMapper()));
        Resource<List<Car>> answer = CarTestSession.await(result);
        assertEquals(Status.ERROR, answer.getStatus());
        assertEquals(2, CarTestSession.io(() -> session.cars.getCarsFromApi().blockingFirst()).size());
    }

    @Test
    public void anEditedMileageIsStoredOnTheServerAndInTheGarage() {
        CarTestSession.io(() -> session.cars.getCarsFromApi().blockingFirst());
        StaticMileageViewModel viewModel = new StaticMileageViewModel(new MileageRepository2(session.mileage, session.carDao,
                new StoredDynamicMaintenanceDao(session.prefs)));
        viewModel.genericErrorConverter = new DefaultErrorConverter<>();

        assertEquals(Status.ERROR, viewModel.patchMileage(50000, false).getValue().getStatus());

        viewModel.setVin(CarTestSession.CLIO);
        Resource<Car> patched = CarTestSession.await(viewModel.patchMileage(50000, false));
        assertEquals(Status.SUCCESS, patched.getStatus());
        assertEquals("50000", patched.getData().getMileage());
        assertEquals("50000", CarTestSession.io(() -> session.carDao.getCarByVinSingle(CarTestSession.CLIO).blockingGet()).getMileage());
        // A later read of the garage gets it from the server.
        CarTestSession.io(() -> session.carDao.deleteAllCars());
        for (Car car : CarTestSession.io(() -> session.cars.getCarsFromApi().blockingFirst())) {
            if (car.getVin().equals(CarTestSession.CLIO)) {
                assertEquals("50000", car.getMileage());
            }
        }
    }
}
