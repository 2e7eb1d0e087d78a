package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.NumberPicker;
import android.widget.TimePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.myrenault.features.remotecharge.RemoteChargeActivity;
import com.accenture.myrenault.features.remotecharge.view.ChargeModeView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.TimeZone;

import renault.glue.kamareon.models.battery.ChargeSchedule;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The charge planner opened from the dashboard of Ana's ZOE, as the dashboard opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChargePlannerScreenTest {
    private static final String ZOE = "VF1AG000164123456";
    private AppRun app;
    private CarStatusFragment dashboard;
    private TimeZone zone;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void openTheDashboard() throws Exception {
        // The default time zone is global to the JVM, so it is kept here and restored in
        // stopServer after each test.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = AppRun.signIn();
        app.choose(ZOE);
        dashboard = app.dashboard();
        // the car starts always charging, as the dashboard reads it after a refresh
        AppRun.await(() -> subtitle().startsWith("Programirano "));
        app.setChargeMode(ZOE, "always_charging");
        refresh();
    }

    @After
    public void stopServer() {
        app.stop();
        TimeZone.setDefault(zone);
    }

    private Fragment schedulePart() {
        return dashboard.getChildFragmentManager().findFragmentById(R.id.chargeSchedulefragment);
    }

    private String subtitle() {
        return ((TextView) schedulePart().requireView().findViewById(R.id.tvSubTitle)).getText().toString();
    }

    /** Taps the dashboard's charge planner entry and returns the intent it starts. */
    private Intent tapPlanner() {
        // The click starts an activity. Robolectric records it, and getNextStartedActivity hands
        // that intent over instead of launching it.
        schedulePart().requireView().findViewById(R.id.chargeScheduleButton).performClick();
        // across processes, as on a phone: the planner gets its own copy of the extras
        Parcel parcel = Parcel.obtain();
        shadowOf(app.front).getNextStartedActivity().writeToParcel(parcel, 0);
        // The parcel is rewound to the start before reading. Without this, createFromParcel would
        // read from the end where writing stopped.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The schedule extra is a Parcelable of the app's own class, so unparcelling it needs that
        // class's loader.
        copy.setExtrasClassLoader(ChargeSchedule.class.getClassLoader());
        return copy;
    }

    private RemoteChargeActivity openPlanner() {
        // The test waits until the dashboard shows the always-charging state set up in
        // openTheDashboard before tapping the button.
        AppRun.await(() -> "Punjenje nije programirano".equals(subtitle()));
        Intent planner = tapPlanner();
        assertEquals(RemoteChargeActivity.class.getName(), planner.getComponent().getClassName());
        // setup moves the activity through create, start and resume, so its views and fragments
        // exist.
        return AppRun.build(RemoteChargeActivity.class, planner).setup().get();
    }

    /**
     * Returns null when no loading dialog is attached, which is what the tests wait for.
     */
    private static Fragment waiting(RemoteChargeActivity planner) {
        for (Fragment fragment : planner.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoadingDialogFragment) {
                return fragment;
            }
        }
        return null;
    }

    /** Tuesday (second row) gets a three-hour charge from 21:00 in the day editor. */
    private static void editTuesday(RemoteChargeActivity planner) {
        RecyclerView rows = planner.findViewById(R.id.rcvSchedules);
        // The recycler only creates view holders after a measure and layout pass. Without these
        // calls, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Showing the dialog is posted to the main looper, so the looper is idled before the
        // dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ChargeScheduleDialog editor = (ChargeScheduleDialog) planner.getSupportFragmentManager().findFragmentByTag("dialog");
        TimePicker time = editor.requireView().findViewById(R.id.end_time_picker);
        time.setCurrentHour(21);
        time.setCurrentMinute(0);
        ((NumberPicker) editor.requireView().findViewById(R.id.duration_picker)).setValue(180 / 15);
        editor.requireView().findViewById(R.id.charge_schedule_validate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void refresh() throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) dashboard.requireView();
        // The test waits out any refresh already running, starts a new one, then waits for that
        // one to end.
        AppRun.await(() -> !refresh.isRefreshing());
        // setRefreshing does not call the listener, so the private listener is fetched by
        // reflection and called as a user pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppRun.await(() -> !refresh.isRefreshing());
    }

    private ChargeSchedule readBack() throws Exception {
        refresh();
        AppRun.await(() -> subtitle().startsWith("Programirano "));
        // The schedule is read from the extras the dashboard passes to the planner, so this checks
        // what the dashboard read back from the server.
        return tapPlanner().getParcelableExtra("chargeschedulekey");
    }

    @Test
    public void switchingToScheduledAndSavingIsReadBackByTheDashboard() throws Exception {
        RemoteChargeActivity planner = openPlanner();
        ((ChargeModeView) planner.findViewById(R.id.charge_mode_view)).getModeSwitch().setChecked(true);
        AppRun.idle();
        AppRun.await(() -> waiting(planner) == null);
        editTuesday(planner);
        assertEquals("Spremi", ((TextView) planner.findViewById(R.id.charge_schedule_save_cta)).getText().toString());
        planner.findViewById(R.id.charge_schedule_save_cta).performClick();
        // the planner's waiting dialog closes when the server has answered
        AppRun.await(() -> !planner.findViewById(R.id.charge_schedule_save_cta).isEnabled() && waiting(planner) == null);
        // back to the dashboard, which reads the schedule again
        planner.onBackPressed();
        assertTrue(planner.isFinishing());

        ChargeSchedule stored = readBack();
        // The start time reads back as an HHmm string, "2100", and the duration in minutes, 180.
        assertEquals("2100", stored.getCalendar().getTuesday().getStartTime());
        assertEquals(Integer.valueOf(180), stored.getCalendar().getTuesday().getDuration());
    }

    @Test
    public void backWithUnsavedChangesAsksAndDiscardingLeavesTheServerAlone() throws Exception {
        RemoteChargeActivity planner = openPlanner();
        ((ChargeModeView) planner.findViewById(R.id.charge_mode_view)).getModeSwitch().setChecked(true);
        AppRun.idle();
        AppRun.await(() -> waiting(planner) == null);
        editTuesday(planner);

        planner.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back with edits shows this dialog instead of finishing, so the planner must still
        // be open.
        ListItem asked = (ListItem) planner.getSupportFragmentManager().findFragmentByTag("UnSavedScheduleDialog");
        assertTrue(asked != null && asked.getDialog().isShowing());
        assertTrue(!planner.isFinishing());

        ((androidx.appcompat.app.AlertDialog) asked.getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(planner.isFinishing());
        assertEquals(null, readBack().getCalendar().getTuesday());
    }
}
