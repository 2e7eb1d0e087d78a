/*
 * Checks the dashboard's mileage block for a car without connection, in Robolectric, with a new
 * signed-in AppRun for each test. Both tests choose the same car, find StaticMileageFragment
 * inside the dashboard's CarStatusFragment and wait for the mileage to show. They then open the
 * edit dialog, type a new value and confirm it in a second dialog. One test expects the new value
 * to be shown and stored in the repository; the other stops the server before confirming and
 * expects the progress dialog to go away with the old value still shown.
 */
package com.accenture.bradeza.features.carmileage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.pelderio.carrepo.models.cars.Car;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.schedulers.Schedulers;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.CarStatusFragment;

/**
 * The mileage of a car without connection on its dashboard, from the app's start with Ana signed
 * in and her CLIO as the current car: it shows the garage's mileage, and a new mileage typed and
 * confirmed is stored by the service.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticMileageFragmentTest {
    /**
     * VIN of the car chosen in both tests; before any edit, its mileage shows as 48200 km.
     */
    private static final String CLIO = "VF1RFB00X65123457";
    private AppRun app;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void signIn() throws Exception {
        app = AppRun.signIn();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /**
     * Searches depth first for the first EditText in the tree under view, so the dialog's input is
     * found without knowing its id. It returns the view itself if it is one, and null when no
     * EditText is found. For a layout holding a label and then an input, the label returns null
     * and the loop moves on to the input.
     */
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
        app.choose(CLIO);
        CarStatusFragment dashboard = app.dashboard();
        // The mileage block is a child fragment of the dashboard, hosted in
        // R.id.frame_layout_mileage.
        StaticMileageFragment mileage = (StaticMileageFragment) dashboard.getChildFragmentManager().findFragmentById(R.id.frame_layout_mileage);
        TextView value = mileage.requireView().findViewById(R.id.tv_status_static_mileage_value);
        // Waits for the value loaded for this car before editing, so the later check sees a real
        // change from 48200 to 50120.
        AppRun.await(() -> "48200 km".contentEquals(value.getText()));

        // Tapping the block opens the edit dialog as a child DialogFragment tagged mileage; idle
        // lets it show before it is looked up.
        mileage.requireView().findViewById(R.id.car_status_mileage).performClick();
        AppRun.idle();
        AlertDialog edit = (AlertDialog) ((DialogFragment) mileage.getChildFragmentManager().findFragmentByTag("mileage")).getDialog();
        input(edit.getWindow().getDecorView()).setText("50120");
        // The first positive button accepts the typed value. A confirmation dialog follows, and
        // the latest dialog's positive button confirms it.
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The shown value changes to 50120 km only after the confirmation is handled.
        AppRun.await(() -> "50120 km".contentEquals(value.getText()));
        // Reads the cars through MainActivity's repository on the io scheduler. Only the car with
        // this VIN is checked, and its mileage is held as the string 50120.
        for (Car car : ((MainActivity) app.front).getCarListManager().getCarRepository().getCarsFromApi().subscribeOn(Schedulers.io()).blockingFirst()) {
            if (CLIO.equals(car.getVin())) {
                assertEquals("50120", car.getMileage());
            }
        }
    }

    @Test
    public void aNewMileageTheServerCannotBeReachedForDoesNotLeaveTheScreenBlocked() {
        app.choose(CLIO);
        CarStatusFragment dashboard = app.dashboard();
        StaticMileageFragment mileage = (StaticMileageFragment) dashboard.getChildFragmentManager().findFragmentById(R.id.frame_layout_mileage);
        TextView value = mileage.requireView().findViewById(R.id.tv_status_static_mileage_value);
        AppRun.await(() -> "48200 km".contentEquals(value.getText()));

        mileage.requireView().findViewById(R.id.car_status_mileage).performClick();
        AppRun.idle();
        AlertDialog edit = (AlertDialog) ((DialogFragment) mileage.getChildFragmentManager().findFragmentByTag("mileage")).getDialog();
        input(edit.getWindow().getDecorView()).setText("50120");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // the server goes away before the new mileage is confirmed
        app.server.stop();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The progress dialog is a fragment on the activity's manager, not on the mileage
        // fragment's own manager.
        FragmentManager screen = mileage.requireActivity().getSupportFragmentManager();
        // Running the pending transactions lets the progress dialog added by the confirmation be
        // found right away.
        screen.executePendingTransactions();
        // The progress dialog is up once the request starts, and the test then waits to see it go.
        assertNotNull(screen.findFragmentByTag("progress_dialog"));

        // runUntil returns whether the dialog left within 20_000; the message names what failed.
        assertTrue("the progress dialog stays up", app.runUntil(front -> screen.findFragmentByTag("progress_dialog") == null, 20_000));
        // After the failed request, the block still shows the old mileage.
        assertEquals("48200 km", value.getText().toString());
    }
}
