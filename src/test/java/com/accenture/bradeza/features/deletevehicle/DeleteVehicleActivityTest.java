package com.accenture.bradeza.features.deletevehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.shared.facades.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.CarViewModel;
import unnamed.CarViewModel3;
import unnamed.ChargeScheduleViewModel;
import unnamed.DeletionReasonList;
import unnamed.DetailsTestStart;

/**
 * The car deletion screen from the app's start, Ana signed in, opened as the dashboard's delete
 * action opens it (the current car's VIN and the account): it lists the stand-in's reasons,
 * refuses to delete without one, and with one removes the car from the garage; the dashboard then
 * shows the car left.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteVehicleActivityTest {
    private DetailsTestStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        start = new DetailsTestStart(RuntimeEnvironment.getApplication());
        start.run.choose(DetailsTestStart.CLIO);
    }

    @After
    public void stopServer() {
        start.stop();
    }

    private List<String> garage() {
        List<String> vins = new ArrayList<>();
        for (Car car : start.garage()) {
            vins.add(car.getVin());
        }
        return vins;
    }

    /** The deletion screen of [vin], opened as the dashboard's delete action opens it. */
    private static ActivityController<DeleteVehicleActivity> open(String vin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteVehicleActivity.class)
                .putExtra("vin", vin)
                .putExtra("accountId", DetailsTestStart.ACCOUNT_ID);
        return AppRun.build(DeleteVehicleActivity.class, intent).setup();
    }

    /** The deletion screen of [vin], opened as the dashboard's delete action opens it, its reasons listed. */
    private static DeleteVehicleActivity deletion(String vin) {
        DeleteVehicleActivity screen = open(vin).get();
        Spinner reasons = screen.findViewById(R.id.delete_car_select_reason);
        AppRun.await(() -> reasons.getAdapter() != null && reasons.getOnItemSelectedListener() != null);
        return screen;
    }

    private static void deleteWithFirstReason(DeleteVehicleActivity screen) {
        Spinner reasons = screen.findViewById(R.id.delete_car_select_reason);
        reasons.setSelection(1);
        reasons.getOnItemSelectedListener().onItemSelected(reasons, null, 1, 1);
        screen.findViewById(R.id.second_row).performClick();
        AppRun.await(screen::isFinishing);
    }

    @Test
    public void aReasonPickedAfterThePauseAndResumeStillDeletesTheCar() {
        ActivityController<DeleteVehicleActivity> opened = open(DetailsTestStart.CLIO);
        DeleteVehicleActivity screen = opened.get();
        Spinner reasons = screen.findViewById(R.id.delete_car_select_reason);
        AppRun.await(() -> reasons.getAdapter() != null && reasons.getOnItemSelectedListener() != null);
        // the screen is paused (a dialog, split screen) and resumed once the reasons are listed
        opened.pause().resume();

        // the user picks the first reason: the spinner reports it on its next layout
        reasons.setSelection(1);
        AppRun.idle();
        screen.findViewById(R.id.second_row).performClick();
        AppRun.await(() -> screen.isFinishing() || AppRun.texts(screen.getWindow().getDecorView()).contains("Vozilo nije izbrisano."));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(garage().contains(DetailsTestStart.CLIO));
    }

    @Test
    public void aViewModelsEndLeavesTheRequestsOfTheOthersRunning() throws Exception {
        ActivityController<DeleteVehicleActivity> opened = open(DetailsTestStart.CLIO);
        ViewModelProvider.Factory factory = opened.get().getViewModelFactory();
        CarViewModel deletion = factory.create(CarViewModel.class);
        CarViewModel3 garage = factory.create(CarViewModel3.class);
        ChargeScheduleViewModel schedule = factory.create(ChargeScheduleViewModel.class);
        // the requests wait on the io pool while the deletion screen and two other models end
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            LiveData<Resource<DeletionReasonList>> reasons = deletion.getCancellationReasons();
            LiveData<Resource<Car>> car = garage.getCar(DetailsTestStart.ZOE);
            schedule.getChargeMode(DetailsTestStart.ZOE);
            opened.pause().stop().destroy();
            factory.create(CarViewModel3.class).onCleared();
            factory.create(ChargeScheduleViewModel.class).onCleared();
            Thread pool = new Thread(io::triggerActions);
            pool.start();
            pool.join();
            AppRun.await(() -> reasons.getValue() != null && car.getValue() != null && schedule.getChargeModeResult().getValue() != null);
            assertEquals(DetailsTestStart.ZOE, car.getValue().getData().getVin());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void aCarIsDeletedOnlyWithAReason() {
        DeleteVehicleActivity screen = deletion(DetailsTestStart.CLIO);
        Spinner reasons = screen.findViewById(R.id.delete_car_select_reason);
        assertEquals(4, reasons.getAdapter().getCount());
        assertEquals("Odaberite razlog", reasons.getAdapter().getItem(0));
        assertEquals("Vozilo je prodano", reasons.getAdapter().getItem(1));

        // no reason chosen: the stand-in refuses and the car stays
        screen.findViewById(R.id.second_row).performClick();
        AppRun.await(() -> AppRun.texts(screen.getWindow().getDecorView()).contains("Vozilo nije izbrisano."));
        assertFalse(screen.isFinishing());
        assertTrue(garage().contains(DetailsTestStart.CLIO));

        deleteWithFirstReason(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(List.of(DetailsTestStart.ZOE), garage());
        // the deleted car was current: the car left, the ZOE, becomes current, its battery on the dashboard
        start.run.await(main -> start.run.texts().contains("64%"));

        // the car left deleted too: no car is current or stored, as at a start with an empty garage
        deleteWithFirstReason(deletion(DetailsTestStart.ZOE));
        start.run.await(main -> start.prefs.getString("com.accenture.renault.CURRENT_CAR_VIN") == null);
    }
}
