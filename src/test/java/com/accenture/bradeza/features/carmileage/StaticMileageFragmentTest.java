package com.accenture.bradeza.features.carmileage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.accenture.bradeza.R;
import com.pelderio.carrepo.models.cars.Car;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.CarStatusFragment;
import unnamed.CarTabTestStart;

/**
 * The mileage of a car without connection on its dashboard, from the app's start with Ana signed
 * in and her CLIO as the current car: it shows the garage's mileage, and a new mileage typed and
 * confirmed is stored by the service.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticMileageFragmentTest {
    private CarTabTestStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        start = CarTabTestStart.signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        start.stop();
    }

    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewMileageTypedAndConfirmedIsStored() {
        start.choose(start.garage(), CarTabTestStart.CLIO);
        CarStatusFragment dashboard = start.host.show(CarStatusFragment.newInstance());
        CarTabTestStart.idle();
        StaticMileageFragment mileage = (StaticMileageFragment) dashboard.getChildFragmentManager().findFragmentById(R.id.frame_layout_mileage);
        TextView value = mileage.requireView().findViewById(R.id.tv_status_static_mileage_value);
        CarTabTestStart.await(() -> "48200 km".contentEquals(value.getText()));

        mileage.requireView().findViewById(R.id.car_status_mileage).performClick();
        CarTabTestStart.idle();
        AlertDialog edit = (AlertDialog) ((DialogFragment) mileage.getChildFragmentManager().findFragmentByTag("mileage")).getDialog();
        input(edit.getWindow().getDecorView()).setText("50120");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CarTabTestStart.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        CarTabTestStart.await(() -> "50120 km".contentEquals(value.getText()));
        List<Car> garage = start.garage();
        for (Car car : garage) {
            if (CarTabTestStart.CLIO.equals(car.getVin())) {
                assertEquals("50120", car.getMileage());
            }
        }
    }
}
