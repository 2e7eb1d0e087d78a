package com.accenture.bradeza.fragments.carstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.keystore.AndroidKeyStoreStandIn;
import unnamed.CarStatusFragment;
import unnamed.HvacViewModel;

/**
 * The air conditioning of the electric car on its dashboard, from the app's start with Ana signed
 * in and her ZOE as the current car: its status, an instant start, and a programmed start that a
 * later reading of the car returns.
 */
@RunWith(RobolectricTestRunner.class)
public class HvacFragmentTest {
    private AppRun app;
    private HvacFragment hvac;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void showTheZoe() throws Exception {
        app = AppRun.signIn();
        app.choose("VF1AG000164123456");
        hvac = hvacOf(app.dashboard());
    }

    @After
    public void stopServer() {
        app.stop();
    }

    private static HvacFragment hvacOf(CarStatusFragment dashboard) {
        return (HvacFragment) dashboard.getChildFragmentManager().findFragmentById(R.id.hvacFragment);
    }

    private static void awaitText(HvacFragment hvac, int id, String expected) {
        TextView text = hvac.requireView().findViewById(id);
        AppRun.await(() -> text.getText().toString().startsWith(expected));
    }

    @Test
    public void anInstantStartShowsTheAirConditioningRunning() {
        awaitText(hvac, R.id.tvStatusValue, "Nije programirano");
        awaitText(hvac, R.id.tvHvacStart, "Pokreni");

        hvac.requireView().findViewById(R.id.carHvacLayout).performClick();

        awaitText(hvac, R.id.tvHvacStart, "Klima radi");
    }

    @Test
    public void aProgrammedStartIsWhatTheCarReportsNext() {
        awaitText(hvac, R.id.tvStatusValue, "Nije programirano");

        hvac.requireView().findViewById(R.id.hvacEditProgram).performClick();
        AppRun.idle();
        DialogFragment picker = (DialogFragment) hvac.requireFragmentManager().findFragmentByTag("CONFORT_DIALOG");
        TimePicker time = picker.requireView().findViewById(com.accenture.myrenault.R.id.time_picker);
        time.setHour(7);
        time.setMinute(2);
        // the minute spinner offers quarter hours: the third reads 30
        assertEquals("30", ((NumberPicker) time.getMinuteView().getParent()).getDisplayedValues()[time.getMinute()]);
        picker.requireView().findViewById(com.accenture.myrenault.R.id.timer_picker_ok).performClick();
        // the car has taken the program before the status is read again
        HvacViewModel programs = ViewModelProviders.of(hvac).get(HvacViewModel.class);
        AppRun.await(() -> programs.getHvacProgrammedStartResult().getValue() != null);

        // the car's status read again, by a new dashboard
        HvacFragment again = hvacOf(app.dashboard());
        awaitText(again, R.id.tvStatusValue, "Programirano za ");
        assertTrue(((TextView) again.requireView().findViewById(R.id.tvStatusValue)).getText().toString().contains(":30"));
    }
}
